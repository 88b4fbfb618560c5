// Stand-in for the DU ad SDK's banner view: every load is answered on the main thread, as the SDK
// answers later, with an ad through its listener.
package com.duapps.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerAdView extends View {
    private BannerAdListener listener;
    private int placementId;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setPlacementIdAndLoad(int placementId) {
        this.placementId = placementId;
        load();
    }

    public void setBannerListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null && placementId != 0) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
