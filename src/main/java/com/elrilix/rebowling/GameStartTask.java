package com.elrilix.rebowling;

import app.ads.AnalyticsManager;

class GameStartTask implements Runnable {
    final UnityPlayerActivity activity;
    final String gameExtra;

    GameStartTask(UnityPlayerActivity activity, String gameExtra) {
        this.activity = activity;
        this.gameExtra = gameExtra;
    }

    @Override
    public void run() {
        // gameExtra is passed as given; null is not checked here.
        AnalyticsManager.getInstance().logSessionDuration(gameExtra);
    }
}
