/*
 * Runnable that, when run, forwards the target and referrer captured at construction, in that
 * order and unchanged, to ConfigFlags.openTarget.
 */
package com.elrilix.rebowling;

class OpenTargetTask implements Runnable {
    final UnityPlayerActivity activity;
    final String target;
    final String referrer;

    OpenTargetTask(UnityPlayerActivity activity, String target, String referrer) {
        this.activity = activity;
        this.target = target;
        this.referrer = referrer;
    }

    @Override
    public void run() {
        ConfigFlags.openTarget(target, referrer);
    }
}
