package com.elrilix.rebowling;

class RateAppRetryTask implements Runnable {
    final UnityPlayerActivity activity;

    RateAppRetryTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConfigFlags.rateApp(activity.getPackageName());
    }
}
