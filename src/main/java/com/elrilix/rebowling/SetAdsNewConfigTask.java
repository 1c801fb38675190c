/*
 * Runnable that passes the configuration string captured at construction to the AnalyticsManager
 * singleton's setAdsNewConfig when run.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SetAdsNewConfigTask implements Runnable {
    final UnityPlayerActivity activity;
    final String config;

    SetAdsNewConfigTask(UnityPlayerActivity activity, String config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().setAdsNewConfig(config);
    }
}
