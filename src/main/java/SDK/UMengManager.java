/*
 * Thin wrappers over the analytics agent that send events against Utils.mainContext, with either
 * one label or a one-entry key/value map, optionally with a numeric value.
 */
package SDK;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class UMengManager
{
    private static UMengManager m_Instance = null;
    public static UMengManager GetInstance()
    {
        if (m_Instance == null)
        {
            m_Instance = new UMengManager();
        }
        return m_Instance;
    }
//-----------------------------------------//
    public void EventLabel(String eventID, String eventLabel)
    {
        MobclickAgent.onEvent(Utils.mainContext, eventID, eventLabel);
    }
    public void EventMap(String eventID, String key, String value)
    {
        HashMap<String, String> map = new HashMap<>();
        map.put(key, value);
        MobclickAgent.onEvent(Utils.mainContext, eventID, map);
    }
    /**
     * The duration argument is passed as the event's numeric value alongside the one-entry map.
     */
    public void EventMapValue(String eventID, String key, String value, int duration)
    {
        HashMap<String, String> map_value = new HashMap<>();
        map_value.put(key, value);
        MobclickAgent.onEventValue(Utils.mainContext, eventID, map_value, duration);
    }
}
