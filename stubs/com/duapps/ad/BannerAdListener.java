// Stand-in for the DU ad SDK's banner listener.
package com.duapps.ad;

public interface BannerAdListener {
    void onAdLoaded();

    void onClick();

    void onError(String error);
}
