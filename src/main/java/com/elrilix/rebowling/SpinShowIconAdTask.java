/*
 * Runnable that captures a placement id and an icon rectangle at construction and, when run,
 * passes them unchanged to the AnalyticsManager singleton to show an okSpin icon ad.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SpinShowIconAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;
    /**
     * Position and size are forwarded exactly as given, with no range checks in this class.
     */
    final int x;
    final int y;
    final int width;
    final int height;

    SpinShowIconAdTask(UnityPlayerActivity activity, String placementId,
                       int x, int y,
                       int width, int height) {

        this.activity = activity;
        this.placementId = placementId;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().okSpinShowIconAd(placementId, x, y, width, height);
    }
}
