/*
 * Runnable that, when run, asks the AnalyticsManager singleton to hide the okSpin icon ad for the
 * placement id captured at construction.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SpinHideIconAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;

    SpinHideIconAdTask(UnityPlayerActivity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().okSpinHideIconAd(placementId);
    }
}
