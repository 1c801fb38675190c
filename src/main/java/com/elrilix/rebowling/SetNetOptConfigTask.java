package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SetNetOptConfigTask implements Runnable {
    final UnityPlayerActivity activity;
    final String config;
    final String uid;

    SetNetOptConfigTask(UnityPlayerActivity activity, String config, String uid) {
        this.activity = activity;
        this.config = config;
        this.uid = uid;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().setNetOptConfig(config, uid);
    }
}
