/*
 * Runnable that, when run, asks the AnalyticsManager singleton to load the okSpin icon ad for the
 * placement id captured at construction.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SpinLoadIconAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;

    SpinLoadIconAdTask(UnityPlayerActivity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().okSpinLoadIconAd(placementId);
    }
}
