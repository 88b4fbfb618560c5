// Stand-in for the DU ad SDK's interstitial: a load or fill is answered with an ad, and show
// reports the ad shown.
package com.duapps.ad;

import android.content.Context;

public class InterstitialAd {
    private InterstitialListener listener;

    public InterstitialAd(Context context, int placementId) {
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        if (listener != null) {
            listener.onAdReceive();
        }
    }

    public void fill() {
        load();
    }

    public void show() {
        if (listener != null) {
            listener.onAdPresent();
        }
    }
}
