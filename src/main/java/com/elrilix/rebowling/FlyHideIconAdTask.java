/*
 * Runnable that, when run, asks the AnalyticsManager singleton to hide the Fly icon ad for the
 * placement id given at construction.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class FlyHideIconAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;

    FlyHideIconAdTask(UnityPlayerActivity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().adFlyHideIconAd(placementId);
    }
}
