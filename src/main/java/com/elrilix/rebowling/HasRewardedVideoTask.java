/*
 * Runnable that, when run, asks the AnalyticsManager singleton whether a rewarded video is
 * available for the stored placement; run itself returns nothing.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class HasRewardedVideoTask implements Runnable {
    final UnityPlayerActivity activity;
    final String placement;

    HasRewardedVideoTask(UnityPlayerActivity activity, String placement) {
        this.activity = activity;
        this.placement = placement;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().hasRewardedVideo(placement);
    }
}
