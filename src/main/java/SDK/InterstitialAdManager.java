/*
 * Runs the interstitial ad, doing its ad calls on the UI thread. Init creates the ad there and
 * calls Prepare(true), which skips the interval check, attaches a listener and queues a load; Show
 * plays a ready ad and then calls Prepare(false). Prepare(false) proceeds only when at least
 * Utils.showInterstitialAdTimesMax ms have passed since Utils.switchBackTime, then restamps it, so
 * it shares one clock with the video and exit ads, which stamp it when they close. OnPause and
 * OnResume use that clock to show an ad on return to the foreground.
 */
package SDK;

import android.app.Activity;

import com.duapps.ad.InterstitialAd;
import com.duapps.ad.InterstitialListener;

public class InterstitialAdManager
{
    private static InterstitialAdManager m_Instance = null;
    public static InterstitialAdManager GetInstance()
    {
        if (m_Instance == null)
        {
            m_Instance = new InterstitialAdManager();
        }
        return m_Instance;
    }
    private InterstitialAd m_InterstitialAd;
    /**
     * Set by onAdReceive and cleared on failure, dismissal or show; Show and OnResume play the ad
     * only while it is true.
     */
    private boolean m_IsReady = false;
//----------------------------------------//
    public void Init()
    {
        m_IsReady = false;

        ((Activity)Utils.mainContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                m_InterstitialAd = new InterstitialAd(Utils.mainContext.getApplicationContext(), Utils.SID_INTERSTITIAL);
                Prepare(true);
            }
        });
    }
    public void Show()
    {
        if (m_InterstitialAd != null) {
            ((Activity) Utils.mainContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (m_IsReady) {
                        m_InterstitialAd.show();
                        // Cleared right after show, so a second Show before the next receive does
                        // not play the same ad again.
                        m_IsReady = false;
                    }
                    Prepare(false);
                }
            });
        }
    }

    private void Prepare(boolean ignoreInterval)
    {
        if (m_InterstitialAd != null) {
            if (!ignoreInterval) {
                long currentTime = System.currentTimeMillis();
                // Example with the default 10000 ms: a switchBackTime of 50000 blocks any call
                // before 60000, and a call at 60000 proceeds and moves the mark to 60000.
                if (currentTime - Utils.switchBackTime < Utils.showInterstitialAdTimesMax)//两次广告间最小时间限制
                {
                    return;
                }
                Utils.switchBackTime = currentTime;
            }
            m_InterstitialAd.setInterstitialListener(new InterstitialListener() {
                @Override
                public void onAdFail(int errorCode) {
                    ErrorCode(errorCode);
                    m_IsReady = false;
                }

                @Override
                public void onAdReceive() {
                    Utils.Log("[interstitialAd]", "on ad received");
                    m_IsReady = true;
                }

                @Override
                public void onAdDismissed() {
                    Utils.Log("[interstitialAd]", "on ad dismissed");
                    Utils.isWatching = false;
                    Utils.switchBackTime = System.currentTimeMillis();
                    m_IsReady = false;
                    // Prepare(true) bypasses the interval, because switchBackTime was just stamped
                    // above and Prepare(false) would return without loading.
                    Prepare(true);
                }

                @Override
                public void onAdPresent() {
                    Utils.Log("[interstitialAd]", "on ad shown");
                    Utils.isWatching = true;
                }

                @Override
                public void onAdClicked() {
                    Utils.Log("[interstitialAd]", "on ad clicked");
                }
            });
            Load();
        }
    }
    private void Load()
    {
        if (m_InterstitialAd != null) {
            ((Activity) Utils.mainContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Load posts to the UI thread itself, so callers on any thread can use it.
                    m_InterstitialAd.load();
                    m_InterstitialAd.fill();
                }
            });
        }
    }
    private void ErrorCode(int errorCode)
    {
        // Unknown codes log an empty message; either way a new load is requested, so each onAdFail
        // leads to another load.
        String error = "";
        switch (errorCode) {
            case 1000:
                error = "client error";
                break;
            case 1001:
                error = "no ad data";
                break;
            case 1002:
                error = "request interface too much";
                break;
            case 1003:
                error = "display beyond limits";
                break;
            case 2000:
                error = "server error";
                break;
            case 2001:
                error = "net error";
                break;
            case 3000:
                error = "wait for time out";
                break;
            case 3001:
                error = "unknown";
                break;
            default:
                break;
        }
        Utils.Log("[interstitialAd]","on error", error);
        Load();
    }

    public void OnResume()
    {
        // Example with the default 10000 ms: OnPause at 20000 and a resume at 35000 give 15000, so
        // a ready ad plays; a resume at 25000 does nothing.
        if (!Utils.isWatching && Utils.isShowSwitchInterstitialAd) {
            long currentTime = System.currentTimeMillis();
            if (currentTime - Utils.switchBackTime >= Utils.showInterstitialAdTimesMax)//两次广告间最小时间限制
            {
                if (m_IsReady) {
                    Utils.switchBackTime = currentTime;
                    ((Activity) Utils.mainContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_InterstitialAd.show();
                            m_IsReady = false;
                            // Since switchBackTime was stamped moments earlier, this
                            // Prepare(false) returns early unless the interval elapses before the
                            // UI thread runs it.
                            Prepare(false);
                        }
                    });
                } else {
                    ((Activity) Utils.mainContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Prepare(false);
                        }
                    });
                }
            }
        }
    }
    public void OnPause()
    {
        if (!Utils.isWatching) {
            // Skipped while an ad is showing; the ad's close callback stamps the time instead.
            Utils.switchBackTime = System.currentTimeMillis();
        }
    }
}
