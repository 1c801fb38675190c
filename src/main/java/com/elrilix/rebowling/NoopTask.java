/*
 * Runnable whose run does nothing; it only holds a reference to the activity.
 */
package com.elrilix.rebowling;

class NoopTask implements Runnable {
    final UnityPlayerActivity activity;

    NoopTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
