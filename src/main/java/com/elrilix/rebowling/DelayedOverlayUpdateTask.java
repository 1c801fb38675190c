package com.elrilix.rebowling;

/** Posted 10 s after the engine view starts: brings the overlays up to date. */
class DelayedOverlayUpdateTask implements Runnable {
    final UnityPlayerActivity activity;

    DelayedOverlayUpdateTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Handed to the UI thread instead of run here, since the overlay work touches views.
        activity.runOnUiThread(new OverlayUpdateTask(activity));
    }
}
