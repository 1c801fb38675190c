package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class ShowInterstitialAdTask implements Runnable {
    final UnityPlayerActivity activity;
    final String uid;

    ShowInterstitialAdTask(UnityPlayerActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().showInterstitialAd(uid);
    }
}
