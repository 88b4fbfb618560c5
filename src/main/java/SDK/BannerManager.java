/*
 * Wraps a single banner ad view created on the shared main context. Init builds the view, requests
 * its placement and attaches a listener whose callbacks only log load, click and error events.
 * Load and Destroy forward to the view once Init has created it, and do nothing before that.
 */
package SDK;

import com.duapps.ad.BannerAdListener;
import com.duapps.ad.BannerAdView;

public class BannerManager
{
    private static BannerManager m_Instance = null;
    public static BannerManager GetInstance()
    {
        if (m_Instance == null)
        {
            m_Instance = new BannerManager();
        }
        return m_Instance;
    }
    private BannerAdView m_BannerAdView;
//------------------------------------------//
    public void Init()
    {
        // Utils.mainContext must be set before this Init runs; SDKManager.Init assigns it, though
        // it does not call this Init.
        m_BannerAdView = new BannerAdView(Utils.mainContext);
        m_BannerAdView.setPlacementIdAndLoad(Utils.SID_BANNER);//banner 广告位置 id
        m_BannerAdView.setBannerListener(new BannerAdListener() {
            @Override
            public void onAdLoaded() {
                Utils.Log("[banner ad]", "on successful loaded");
            }
            @Override
            public void onClick() {
                Utils.Log("[banner ad]", "on clicked");
            }
            @Override
            public void onError(String error) {
                Utils.Log("[banner as]","on error", error);
            }

        });
    }
    public void Load()
    {
        if (m_BannerAdView != null) {
            m_BannerAdView.load();
        }
    }
    public void Destroy()
    {
        if (m_BannerAdView != null) {
            m_BannerAdView.destroy();
        }
    }
}
