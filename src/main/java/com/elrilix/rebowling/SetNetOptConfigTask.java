/*
 * Runnable that passes an app key and a NetOpt configuration string, in that order, to the
 * AnalyticsManager singleton's setNetOptConfig when run. Neither value is checked here.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SetNetOptConfigTask implements Runnable {
    final UnityPlayerActivity activity;
    final String appKey;
    final String netOptConfig;

    SetNetOptConfigTask(UnityPlayerActivity activity, String appKey, String netOptConfig) {
        this.activity = activity;
        this.appKey = appKey;
        this.netOptConfig = netOptConfig;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().setNetOptConfig(appKey, netOptConfig);
    }
}
