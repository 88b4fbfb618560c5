// Small working replacement of the AppRater rating-prompt library: a dialog that asks for a rating
// until the player agrees. Its state is kept in SharedPreferences.
package com.apprater;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
    private static final String PREFS = "apprater";
    private static final String KEY_FIRST_RUN = "first_run";
    private static final String KEY_PERMITTED = "permitted";
    private static int firstShowHours;

    /** Sets how many hours after the app's first run the prompt may first show. */
    public static void setFirstShowTime(int hours) {
        firstShowHours = hours;
    }

    public static void showRatingDialogUntilPermit(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        if (!prefs.contains(KEY_FIRST_RUN)) {
            prefs.edit().putLong(KEY_FIRST_RUN, now).apply();
        }
        if (prefs.getBoolean(KEY_PERMITTED, false)
                || now - prefs.getLong(KEY_FIRST_RUN, now) < firstShowHours * 3600000L) {
            return;
        }
        new AlertDialog.Builder(context)
                .setTitle("Rate this game")
                .setMessage("Enjoying the game? Please rate it.")
                .setPositiveButton("Rate now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_PERMITTED, true).apply();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
