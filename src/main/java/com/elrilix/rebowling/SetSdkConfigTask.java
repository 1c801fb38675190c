/*
 * Runnable that passes the SDK configuration string captured at construction to the
 * AnalyticsManager singleton's setSdkConfig when run.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SetSdkConfigTask implements Runnable {
    final UnityPlayerActivity activity;
    final String config;

    SetSdkConfigTask(UnityPlayerActivity activity, String config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().setSdkConfig(config);
    }
}
