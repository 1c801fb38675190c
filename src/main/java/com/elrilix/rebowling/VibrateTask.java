/*
 * Runnable that vibrates through VibrationUtils for the stored duration in milliseconds at the
 * stored amplitude, using the stored activity as context.
 */
package com.elrilix.rebowling;

import app.common.VibrationUtils;

class VibrateTask implements Runnable {
    final UnityPlayerActivity activity;
    final long milliseconds;
    final int amplitude;

    VibrateTask(UnityPlayerActivity activity, long milliseconds, int amplitude) {
        this.activity = activity;
        this.milliseconds = milliseconds;
        this.amplitude = amplitude;
    }

    @Override
    public void run() {
        VibrationUtils.vibrate(activity, milliseconds, amplitude);
    }
}
