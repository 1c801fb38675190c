package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class ShowIconAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;
    final int width;
    final int height;
    final int offsetX;
    final int top;
    final boolean isBottom;

    ShowIconAdTask(UnityPlayerActivity activity, String placementId, int width, int height, int offsetX, int top, boolean isBottom) {
        this.activity = activity;
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.offsetX = offsetX;
        this.top = top;
        this.isBottom = isBottom;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().adFlyShowIconAd(placementId, width, height, offsetX, top, isBottom);
    }
}
