// Stand-in for the DU ad SDK's exit-confirmation panel: a load or fill is answered with an ad, and
// show reports it shown. Closing, exit and cancel are played through getListener().
package com.duapps.ad.games;

import android.app.Activity;

public class ExitSceneAd {
    public interface ExitSceneAdListener {
        void onAdClicked();

        void onAdDismissed();

        void onAdFail(int code);

        void onAdLoaded();

        void onAdPresent();

        void onCancel();

        void onExit();
    }

    private ExitSceneAdListener listener;

    public ExitSceneAd(Activity activity, int placementId) {
    }

    public void setAdListener(ExitSceneAdListener listener) {
        this.listener = listener;
    }

    public ExitSceneAdListener getListener() {
        return listener;
    }

    public void fill() {
    }

    public void load() {
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    public void show() {
        if (listener != null) {
            listener.onAdPresent();
        }
    }
}
