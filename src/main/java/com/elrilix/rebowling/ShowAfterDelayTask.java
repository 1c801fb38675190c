package com.elrilix.rebowling;

import app.common.VibrationUtils;

class ShowAfterDelayTask implements Runnable {
    final UnityPlayerActivity activity;
    final long milliseconds;
    final int priority;

    ShowAfterDelayTask(UnityPlayerActivity activity, long milliseconds, int priority) {
        this.activity = activity;
        this.milliseconds = milliseconds;
        this.priority = priority;
    }

    @Override
    public void run() {
        VibrationUtils.vibrate(activity, milliseconds, priority);
    }
}
