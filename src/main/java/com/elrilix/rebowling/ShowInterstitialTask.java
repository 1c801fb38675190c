package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class ShowInterstitialTask implements Runnable {
    final UnityPlayerActivity activity;

    ShowInterstitialTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().showBannerAd();
    }
}
