/*
 * Entry point the game calls into: Init seeds the shared Utils state and initializes the video,
 * interstitial, exit and notification managers, and sdk routes string commands from script to
 * them. The lifecycle and back-press hooks forward to the interstitial and exit managers. Init
 * must run first, because every manager reads Utils.mainContext.
 */
package SDK;

import android.app.Activity;
import android.content.Context;

import com.apprater.AppRater;

public class SDKManager
{
    private static SDKManager m_Instance = null;
    public static SDKManager GetInstance()
    {
        if (m_Instance == null)
        {
            m_Instance = new SDKManager();
        }
        return m_Instance;
    }

    /**
     * Used by the rating dialog; it holds the same context as Utils.mainContext.
     */
    static Context mContext;
//---------------------------------------//
    public void Init(final Context context)
    {
        mContext = context;
        // Stamping the time at start means OnResume shows no interstitial until the interval has
        // passed since launch.
        Utils.switchBackTime = System.currentTimeMillis();
        Utils.isWatching = false;
        Utils.mainContext = context;

        // Utils.mainContext is assigned just above, before these calls read it; moving these calls
        // earlier would hand them a null context.
        VideoAdManager.GetInstance().Init();
        InterstitialAdManager.GetInstance().Init();
        ExitAdManager.GetInstance().Init();
        NotificationManager.GetInstance().Init();

        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppRater.setFirstShowTime(0);
            }
        });

    }
    /**
     * Maps a command tag to a case number, then acts on it. Only the readiness and reward queries
     * fill the return value; every other tag, including unknown ones, returns an empty string.
     * Example: sdk("videoAdIsReady", "") returns "true" or "false".
     */
    public String sdk(String tag, String value)
    {
        Utils.Log(tag, value);
        String returnStr = "";

        int switchValue = -1;
        switch (tag)
        {
            case "showVideoAd":
                switchValue = 0;
                break;
            case "videoAdIsReady":
                switchValue = 1;
                break;
            case "showInterstitialAd":
                switchValue = 2;
                break;
            case "showExit":
                switchValue = 3;
                break;
            case "hasNotificationReward":
                switchValue = 4;
                break;
            case "rateUs":
                switchValue = 5;
                break;
            default:
                switchValue = -1;// 出错的情况
                break;
        }

        switch (switchValue)
        {
            case 0:
                VideoAdManager.GetInstance().Show(value);
                break;
            case 1:
                boolean isReady = VideoAdManager.GetInstance().isLoaded();
                if (isReady) {
                    returnStr = "true";
                } else {
                    returnStr = "false";
                }
                break;
            case 2:
                InterstitialAdManager.GetInstance().Show();
                break;
            case 3:
                ExitAdManager.GetInstance().Show();
                break;
            case 4:
                returnStr = NotificationManager.GetInstance().CheckHasReward();
                break;
            case 5:
                ((Activity)Utils.mainContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppRater.showRatingDialogUntilPermit(mContext);
                    }
                });
                break;
        }

        return returnStr;
    }

    public void OnResume()
    {
        InterstitialAdManager.GetInstance().OnResume();
    }
    public void OnPause()
    {
        InterstitialAdManager.GetInstance().OnPause();
    }

    public void onBackPressed()
    {
        // 在此完善退出确认框的功能
        ExitAdManager.GetInstance().Show();
    }
}
