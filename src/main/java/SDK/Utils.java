/*
 * Holds the state shared by the ad managers, such as the main context, the watching flag and the
 * switch-back clock that paces interstitials. It also provides logging, a call into the game's
 * JavaScript on the GL thread, and string storage in shared preferences that are opened lazily on
 * first use.
 */
package SDK;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Utils
{
    public static final int SID_BANNER = 160359;// 必须将每个广告位ID更换为属于该游戏的参数
    public static final int SID_EXIT = 160360;
    public static final int SID_INTERSTITIAL = 160361;
    public static final int SID_VIDEO = 160362;
    public static final int SID_NOTIFY = 160363;
    public static Context mainContext; // 程序入口主Activity
    public static boolean isWatching = false; // 是否正在观看广告
    public static boolean isShowSwitchInterstitialAd = true; // 是否在切换至前台时，展示插屏广告
    public static long switchBackTime = 0; // 上次“视频广告显示完成”与“切换回游戏”的时间；用于控制插屏广告显示频率
    public static long showInterstitialAdTimesMax = 10000; // 两次切换至前台时广告的展示的间隔时长（毫秒）
//----------------------------------------//
    private static String m_Tag = "SWEEI";
    public static void Log(String... args)
    {
        // A single argument is logged as is; more are joined with commas, so ("a","b","c") logs
        // "a,b,c".
        if (args.length <= 1)
        {
            Log.v(m_Tag, args[0]);
        }
        else
        {
            String detail = "";
            for (int i = 0; i < args.length; ++i)
            {
                detail += args[i];
                if (i < args.length - 1)
                {
                    detail += ",";
                }
            }
            Log.v(m_Tag, detail);
        }
    }
    public static void CallNative(String function, String value)
    {
        // An empty value is sent as "1", so CallNative("onWin", "") evaluates
        // sdkManager.javaCallJs('onWin', '1');.
        final String callbackString = "sdkManager.javaCallJs('" + function + "', '" + ("".equals(value) ? "1" : value) + "');";
        // The script is posted to the GL thread and runs there after this method returns.
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(callbackString);
            }
        });
    }
//---------------------------------------//
    private static SharedPreferences m_Settings = null;
    private static SharedPreferences.Editor m_Editor = null;
    private static void InitSettings()
    {
        if (m_Settings == null) {
            // Preferences named after the package, in private mode. mainContext must be an Activity.
            m_Settings = mainContext.getSharedPreferences(((Activity) mainContext).getApplication().getPackageName(), Context.MODE_PRIVATE);
            m_Editor = m_Settings.edit();
        }
    }
    public static void Save(String key, String value)
    {
        InitSettings();
        m_Editor.putString(key, value);
        m_Editor.commit();
    }
    public static String Load(String key, boolean isClearAfterLoad)
    {
        String data = "";
        InitSettings();
        try
        {
            data = m_Settings.getString(key, "");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            // Fallback for a stored value that is not a string; it is read through getAll and
            // converted with toString.
            data = m_Settings.getAll().get(key).toString();
        }
        if (data == null)
        {
            data = "";
        }
        // With clear-after set, a non-empty value is overwritten with an empty string, so the next
        // Load returns "".
        if ((!data.equals("")) && isClearAfterLoad)
        {
            Save(key, "");
        }
        return data;
    }
}
