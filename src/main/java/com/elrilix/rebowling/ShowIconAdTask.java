/*
 * Runnable that captures a placement ID, position, size and a bottom flag when built. When run, it
 * passes them unchanged to AnalyticsManager.adFlyShowIconAd. The fields are final, so each task
 * carries one fixed icon-ad request.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class ShowIconAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;
    final int x;
    final int y;
    final int width;
    final int height;
    final boolean isBottom;

    ShowIconAdTask(UnityPlayerActivity activity, String placementId, int x, int y, int width, int height, boolean isBottom) {
        this.activity = activity;
        this.placementId = placementId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.isBottom = isBottom;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().adFlyShowIconAd(placementId, x, y, width, height, isBottom);
    }
}
