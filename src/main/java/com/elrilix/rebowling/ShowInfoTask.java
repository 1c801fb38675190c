package com.elrilix.rebowling;

class ShowInfoTask implements Runnable {
    final UnityPlayerActivity activity;
    final String info;

    ShowInfoTask(UnityPlayerActivity activity, String info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        ConfigFlags.showInfo(info);
    }
}
