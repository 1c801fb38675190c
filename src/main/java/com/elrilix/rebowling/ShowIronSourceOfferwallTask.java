/*
 * Runnable that logs and then opens the IronSource offer wall through the activity's mOfferWall,
 * and does nothing when mOfferWall is null at run time.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.util.Log;

class ShowIronSourceOfferwallTask implements Runnable {
    final UnityPlayerActivity activity;

    ShowIronSourceOfferwallTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mOfferWall != null) {
            Log.d(activity.TAG, StringDecoder.decode(new byte[]{}, ""));
            activity.mOfferWall.showIronSourceOfferwall();
        }
    }
}
