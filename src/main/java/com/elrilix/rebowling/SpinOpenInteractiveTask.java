/*
 * Runnable that, when run, asks the AnalyticsManager singleton to open the okSpin interactive view
 * for the placement id captured at construction.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SpinOpenInteractiveTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;

    SpinOpenInteractiveTask(UnityPlayerActivity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().okSpinOpenInteractive(placementId);
    }
}
