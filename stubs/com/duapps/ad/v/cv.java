// Small working replacement of the DU ad SDK's unit helper: dp to pixels.
package com.duapps.ad.v;

import android.content.Context;

public class cv {
    public static int do__4(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
