// Stand-in for the DU ad SDK's rewarded video: a load makes an ad playable, and playing it reports
// it started and uses it up. How the viewer ends it is played through getListener().
package com.duapps.ad.video;

import android.content.Context;

public class DuVideoAd {
    private DuVideoAdListener listener;
    private boolean playable;

    public void setListener(DuVideoAdListener listener) {
        this.listener = listener;
    }

    public DuVideoAdListener getListener() {
        return listener;
    }

    public boolean isAdPlayable() {
        return playable;
    }

    public void load() {
        playable = true;
        if (listener != null) {
            listener.onAdPlayable();
        }
    }

    public void playAd(Context context) {
        if (playable) {
            playable = false;
            if (listener != null) {
                listener.onAdStart();
            }
        }
    }
}
