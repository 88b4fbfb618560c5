/*
 * Manages the exit-confirmation ad shown on back press: Init creates the ad on the main Activity,
 * attaches one shared listener and starts a load, and Show displays it. The listener keeps
 * m_IsLoaded in step with the ad's state and reloads after a dismissal, cancel or failure, going
 * through Load's 3000 ms throttle so failures do not reload back to back. Dismissal also clears
 * Utils.isWatching and stamps Utils.switchBackTime, which the interstitial manager reads to space
 * its ads, while confirming exit ends the engine and terminates the process.
 */
package SDK;

import android.app.Activity;

import com.duapps.ad.games.ExitSceneAd;

import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.lib.Cocos2dxHelper;

public class ExitAdManager
{
    private static ExitAdManager m_Instance = null;
    public static ExitAdManager GetInstance()
    {
        if (m_Instance == null)
        {
            m_Instance = new ExitAdManager();
        }
        return m_Instance;
    }

    private boolean m_IsLoaded = false;
    private long m_LastLoadTime;
    private ExitSceneAd m_ExitSceneAd;
    private ExitSceneAd.ExitSceneAdListener m_Listener = new ExitSceneAd.ExitSceneAdListener() {
        @Override
        public void onAdClicked() {
            Utils.Log("[exit panel]", "on ad clicked");
        }
        @Override
        public void onAdDismissed() {
            Utils.Log("[exit panel]", "on close button clicked");
            //处理关闭时的后续操作
            Utils.isWatching = false;
            // Stamping the time here keeps the interstitial manager's OnResume from showing
            // another ad within the interval right after this one closes.
            Utils.switchBackTime = System.currentTimeMillis();
            m_IsLoaded = false;
            Load();
        }
        @Override
        public void onAdFail(int code) {
            Utils.Log("[exit panel]", "on ad receive failed");
            m_IsLoaded = false;
            Load();
        }
        @Override
        public void onAdLoaded() {
            m_IsLoaded = true;
            Utils.Log("[exit panel]", "on ad receive succeed");
        }
        @Override
        public void onAdPresent() {
            // Marks an ad as on screen so InterstitialAdManager.OnPause and OnResume leave
            // switchBackTime and showing alone.
            Utils.isWatching = true;
            Utils.Log("[exit panel]", "on as shown");
        }
        @Override
        public void onCancel() {
            Utils.Log("[exit panel]", "on cancel button clicked");
            m_IsLoaded = false;
            Load();
        }
        @Override
        public void onExit() {
            Utils.Log("[exit panel]", "on confirm button clicked");
            // The engine is ended before the process is terminated, so the confirm button leaves
            // the app rather than returning to the game.
            Cocos2dxHelper.end();
            Cocos2dxHelper.terminateProcess();
        }
    };
//----------------------------------------//
    public void Show()
    {
        if (m_ExitSceneAd != null) {
            m_ExitSceneAd.show();
        }//调用展示
    }
    public void Init()
    {
        m_IsLoaded = false;
        m_LastLoadTime = 0;
        // The cast requires Utils.mainContext to be an Activity.
        m_ExitSceneAd = new ExitSceneAd((Activity)Utils.mainContext, Utils.SID_EXIT);//传入需要退出确认框的Activity和广告位id
        m_ExitSceneAd.setAdListener(m_Listener);//监听返回键点击事件、点击响应事件
        Load();
    }
    /**
     * Loads at most once per 3000 ms. A call sooner than that is deferred 3000 ms and dropped if
     * an ad arrived meanwhile. Example: a load at t=10000 and a call at t=11000 give a fill at
     * t=14000. The deferred load stamps m_LastLoadTime too.
     */
    private void Load()
    {
        if (!m_IsLoaded && m_ExitSceneAd != null)
        {
            long currentTime = System.currentTimeMillis();
            if (currentTime - m_LastLoadTime < 3000)
            {
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!m_IsLoaded)
                        {
                            m_LastLoadTime = System.currentTimeMillis();
                            m_ExitSceneAd.fill();
                            m_ExitSceneAd.load();//加载广告offer
                        }
                        // Each deferred call creates its own Timer thread; cancelling it after its
                        // one run lets that thread finish.
                        timer.cancel();
                    }
                }, 3000);
            }
            else
            {
                m_LastLoadTime = currentTime;
                m_ExitSceneAd.fill();
                m_ExitSceneAd.load();//加载广告offer
            }
        }
    }
}
