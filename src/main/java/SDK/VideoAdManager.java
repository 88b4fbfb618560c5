/*
 * Runs the rewarded video ad and reports its outcome back to script. Show receives three script
 * callback names and either plays a ready ad or requests a load and fires the no-ad callback. When
 * playback ends, the listener fires the success or fail callback through Utils.CallNative and
 * stamps Utils.switchBackTime. isLoaded answers readiness polls and, while no ad is ready,
 * requests a load at most once per 3000 ms. Init must run before Show or isLoaded can load.
 */
package SDK;

import com.duapps.ad.AdError;
import com.duapps.ad.video.AdResult;
import com.duapps.ad.video.DuVideoAd;
import com.duapps.ad.video.DuVideoAdListener;
import com.duapps.ad.video.DuVideoAdsManager;

public class VideoAdManager {
    private DuVideoAd m_RewardedVideoAd;
    /**
     * Set on every Show call and read by ShowAdSuccess, ShowAdFail and NoAd; an empty name skips
     * that callback.
     */
    private String m_OnSuccessCallbackName;
    private String m_OnFailCallbackName;
    private String m_NoAdCallbackName;

    /**
     * Time of the last throttled load request in isLoaded; Init seeds it, so the first retry waits
     * 3000 ms from start.
     */
    private long m_LastLoadTime = 0;
    //----------------------------------------//
    private static VideoAdManager m_Instance = null;

    public static VideoAdManager GetInstance() {
        if (m_Instance == null) {
            m_Instance = new VideoAdManager();
        }
        return m_Instance;
    }

    //----------------------------------------//
    public void Init() {
        m_LastLoadTime = System.currentTimeMillis();
        m_RewardedVideoAd = DuVideoAdsManager.getVideoAd(Utils.mainContext, Utils.SID_VIDEO);
        m_RewardedVideoAd.setListener(new DuVideoAdListener() {
            @Override
            public void onAdEnd(AdResult result) {
                // 处理是否奖励用户
                Utils.isWatching = false;
                // Restarts the interstitial interval so that an interstitial does not follow
                // straight after the video.
                Utils.switchBackTime = System.currentTimeMillis();
                if (result.isSuccessfulView()) {
                    Utils.Log("[video ad]", "on succeed");
                    ShowAdSuccess();//广告观看成功,给予奖励
                } else {
                    Utils.Log("[video ad]", "on failed");
                    ShowAdFail();//广告观看失败,不给与奖励
                }
            }

            @Override
            public void onAdStart() {
                Utils.isWatching = true;
            }

            @Override
            public void onAdError(AdError adError) {
                Utils.Log("[video ad]", adError.getErrorMessage());

            }

            @Override
            public void onAdPlayable() {
                //广告内容缓冲结束,可以播放。
            }
        });
        LoadAd();
    }

    public void Show(String name) {
        // Expects "success|fail|noAd". split takes a regex, hence the escaped pipe, and the -1
        // limit keeps trailing empty names, so "onWin|onLose|" gives three elements.
        String[] names = name.split("\\|", -1);
        m_OnSuccessCallbackName = names[0];
        m_OnFailCallbackName = names[1];
        m_NoAdCallbackName = names[2];

        // When no ad is playable, a load is requested and the no-ad callback fires.
        if (m_RewardedVideoAd != null && m_RewardedVideoAd.isAdPlayable()) {
            m_RewardedVideoAd.playAd(Utils.mainContext);
        } else {
            if (m_RewardedVideoAd != null && !m_RewardedVideoAd.isAdPlayable()) {
                LoadAd();
                NoAd();
            }
        }
    }

    public boolean isLoaded() {
        boolean isLoaded = false;
        if (m_RewardedVideoAd == null) {
            isLoaded = false;
        } else {
            isLoaded = m_RewardedVideoAd.isAdPlayable();
            if (!isLoaded) {
                long currentTime = System.currentTimeMillis();
                // Example: Init at 1000 and polls at 2500 and 4200 give a load only at 4200, and
                // the next load at 7200 or later.
                if (currentTime - m_LastLoadTime >= 3000) {
                    LoadAd();
                    m_LastLoadTime = currentTime;
                }
                Utils.Log("[video ad]", "is not loaded");
            }
        }
        return isLoaded;
    }

    private void LoadAd() {
        // Called by Init, Show and isLoaded; it is not throttled itself, so Show's no-ad path
        // requests a load on every call.
        m_RewardedVideoAd.load();
    }

    public void ShowAdSuccess() {
        if (!m_OnSuccessCallbackName.equals("")) {
            Utils.CallNative(m_OnSuccessCallbackName, "");
        }
    }

    public void ShowAdFail() {
        if (!m_OnFailCallbackName.equals("")) {
            Utils.CallNative(m_OnFailCallbackName, "");
        }
    }

    public void NoAd() {
        if (!m_NoAdCallbackName.equals("")) {
            Utils.CallNative(m_NoAdCallbackName, "");
        }
    }
}
