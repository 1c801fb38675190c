/*
 * Runnable that records an event duration through EventTimer under a decoded event name, then
 * fades out the shared loading overlay.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import app.common.EventTimer;

class HideSplashTask implements Runnable {
    final UnityPlayerActivity activity;

    HideSplashTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EventTimer.getEventDuration(activity,
                StringDecoder.decode(new byte[]{}, ""));
        LoadingOverlay.getInstance().hide();
    }
}
