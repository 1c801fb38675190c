/*
 * Runnable that asks the shared AnalyticsManager to hide the banner ad when run.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class HideBannerTask implements Runnable {
    final UnityPlayerActivity activity;

    HideBannerTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().hideBannerAd();
    }
}
