/*
 * Runnable that asks the shared AnalyticsManager to show the banner ad when run.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class ShowBannerTask implements Runnable {
    final UnityPlayerActivity activity;

    ShowBannerTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().showBannerAd();
    }
}
