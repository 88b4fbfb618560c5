/*
 * Registers the notification ad placement with a callback that saves a flag under key NGT when the
 * view counts as successful. CheckHasReward reads that flag, clears it, and returns "true" or
 * "false" as text.
 */
package SDK;

import com.dianxinos.outerads.ad.notification.INotificationCallback;
import com.duapps.ad.base.DuAdNetwork;
import com.duapps.ad.video.AdResult;

public class NotificationManager
{
    private static NotificationManager m_Instance = null;
    public static NotificationManager GetInstance()
    {
        if (m_Instance == null)
        {
            m_Instance = new NotificationManager();
        }
        return m_Instance;
    }

    private final String Key_Save = "NGT";
//--------------------------------------------//
    public void Init()
    {
        DuAdNetwork.getInstance().setNotificationParams(Utils.SID_NOTIFY, new INotificationCallback() {
            @Override
            public void result(AdResult adResult) {
                boolean hasValue = adResult.isSuccessfulView();
                Utils.Log("[notification ad]","on shown", "get reward", hasValue+"");
                if (hasValue) {
                    Utils.Save(Key_Save, "1");
                }
            }
        });
    }
    public String CheckHasReward()
    {
        // Loading with clear-after set means each saved reward is reported to the caller only
        // once.
        String s = Utils.Load(Key_Save, true);
        if (s.equals("")) {
            return "false";
        } else {
            return "true";
        }
    }
}
