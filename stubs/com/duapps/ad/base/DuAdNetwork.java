// Stand-in for the DU ad network: it records the context that started it and holds the notification-ad
// callback, through which a viewed notification ad is played.
package com.duapps.ad.base;

import android.content.Context;

import com.dianxinos.outerads.ad.notification.INotificationCallback;

public class DuAdNetwork {
    private static final DuAdNetwork instance = new DuAdNetwork();
    private static Context initContext;
    private INotificationCallback notificationCallback;

    public static DuAdNetwork getInstance() {
        return instance;
    }

    public static void initWithJsonInAssets(Context context) {
        initContext = context;
    }

    /** The context that started the network, or null while it is not started. */
    public static Context getInitContext() {
        return initContext;
    }

    public void setNotificationParams(int placementId, INotificationCallback callback) {
        notificationCallback = callback;
    }

    public INotificationCallback getNotificationCallback() {
        return notificationCallback;
    }
}
