// Stand-in for the DU ad SDK's video manager: one video ad per placement id.
package com.duapps.ad.video;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class DuVideoAdsManager {
    private static final Map<Integer, DuVideoAd> ads = new HashMap<>();

    public static synchronized DuVideoAd getVideoAd(Context context, int placementId) {
        DuVideoAd ad = ads.get(placementId);
        if (ad == null) {
            ad = new DuVideoAd();
            ads.put(placementId, ad);
        }
        return ad;
    }
}
