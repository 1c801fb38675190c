/*
 * Runnable that logs and then opens the Tapjoy offer wall through the activity's mOfferWall, and
 * does nothing when mOfferWall is null at run time.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.util.Log;

class ShowTapjoyOfferwallTask implements Runnable {
    final UnityPlayerActivity activity;

    ShowTapjoyOfferwallTask(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.mOfferWall != null) {
            Log.d(activity.TAG,
                    StringDecoder.decode(new byte[]{}, ""));
            activity.mOfferWall.showTapjoyOfferwall();
        }
    }
}
