/*
 * Runnable that refreshes the AdLoadingOverlay singleton by calling its update method each time it
 * runs.
 */
package com.elrilix.rebowling;

class OverlayUpdateTask implements Runnable {
    final UnityPlayerActivity activity;

    OverlayUpdateTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLoadingOverlay.getInstance().update();
    }
}
