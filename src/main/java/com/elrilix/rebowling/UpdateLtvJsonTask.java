/*
 * Runnable that passes the stored JSON string to the AnalyticsManager singleton's
 * onUpdateLtv24HJson when run, without parsing or checking it.
 */
package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class UpdateLtvJsonTask implements Runnable {
    final UnityPlayerActivity activity;
    final String json;

    UpdateLtvJsonTask(UnityPlayerActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        AnalyticsManager.getInstance().onUpdateLtv24HJson(json);
    }
}
