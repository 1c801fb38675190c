/*
 * Makes the same ConfigFlags.rateApp call with the activity's package name as RateAppTask.
 */
package com.elrilix.rebowling;

class RateStarTask implements Runnable {
    final UnityPlayerActivity activity;

    RateStarTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfigFlags.rateApp(activity.getPackageName());
    }
}
