/*
 * Runnable that starts app rating through ConfigFlags, passing the activity's package name read
 * when it runs.
 */
package com.elrilix.rebowling;

class RateAppTask implements Runnable {
    final UnityPlayerActivity activity;

    RateAppTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfigFlags.rateApp(activity.getPackageName());
    }
}
