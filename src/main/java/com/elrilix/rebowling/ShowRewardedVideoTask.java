/*
 * Runnable that asks the shared AnalyticsManager to show a rewarded video for the placement fixed
 * when the task was built.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class ShowRewardedVideoTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placement;

    ShowRewardedVideoTask(UnityPlayerActivity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().showRewardedVideo(placement);
    }
}
