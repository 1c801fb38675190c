package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class HasRewardedVideoTask implements Runnable {
    final UnityPlayerActivity activity;
    final String uid;

    HasRewardedVideoTask(UnityPlayerActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().hasRewardedVideo(uid);
    }
}
