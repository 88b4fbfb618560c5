// Stand-in for the DU ad SDK's notification-ad callback.
package com.dianxinos.outerads.ad.notification;

import com.duapps.ad.video.AdResult;

public interface INotificationCallback {
    void result(AdResult adResult);
}
