/*
 * Runnable that passes the interstitial configuration string captured at construction to the
 * AnalyticsManager singleton's setAdsInterstitialConfig when run, unchanged.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SetAdsInterstitialConfigTask implements Runnable {
    final UnityPlayerActivity activity;
    final String config;

    SetAdsInterstitialConfigTask(UnityPlayerActivity activity, String config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().setAdsInterstitialConfig(config);
    }
}
