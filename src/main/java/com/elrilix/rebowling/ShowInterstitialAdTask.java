/*
 * Runnable that, when run, asks the AnalyticsManager singleton to show an interstitial ad for the
 * placement captured at construction.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class ShowInterstitialAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placement;

    ShowInterstitialAdTask(UnityPlayerActivity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().showInterstitialAd(placement);
    }
}
