// Stand-in for the DU ad SDK's result of a viewed ad.
package com.duapps.ad.video;

public class AdResult {
    private final boolean successfulView;

    public AdResult(boolean successfulView) {
        this.successfulView = successfulView;
    }

    public boolean isSuccessfulView() {
        return successfulView;
    }
}
