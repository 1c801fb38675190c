/*
 * Runnable that, when run, asks the AnalyticsManager singleton to hide the flat-ads icon ad for
 * the placement id captured at construction.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class FlatAdsHideIconAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placementId;

    FlatAdsHideIconAdTask(UnityPlayerActivity activity, String placementId) {
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().flatAdsHideIconAd(placementId);
    }
}
