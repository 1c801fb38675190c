package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class FlatAdsShowIconAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;
    final int width;
    final int height;
    final int x;
    final int top;

    FlatAdsShowIconAdTask(UnityPlayerActivity activity, String placementId,
                          int width, int height,
                          int x, int top) {

        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.x = x;
        this.top = top;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().flatAdsShowIconAd(placementId, width, height, x, top);
    }
}
