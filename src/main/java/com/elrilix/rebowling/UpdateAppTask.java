/*
 * Runnable that passes the stored update info string to ConfigFlags.updateApp when run.
 */
package com.elrilix.rebowling;

class UpdateAppTask implements Runnable {
    final UnityPlayerActivity activity;
    final String info;

    UpdateAppTask(UnityPlayerActivity activity, String info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        ConfigFlags.updateApp(info);
    }
}
