/*
 * Runnable that passes the icon-ad configuration string captured at construction to the
 * AnalyticsManager singleton's setAdsIconConfig when run.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SetAdsIconConfigTask implements Runnable {
    final UnityPlayerActivity activity;
    final String config;

    SetAdsIconConfigTask(UnityPlayerActivity activity, String config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().setAdsIconConfig(config);
    }
}
