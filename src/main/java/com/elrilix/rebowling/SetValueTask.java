package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class SetValueTask implements Runnable {
    final UnityPlayerActivity activity;
    final String value;

    SetValueTask(UnityPlayerActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().logSessionDuration(value);
    }
}
