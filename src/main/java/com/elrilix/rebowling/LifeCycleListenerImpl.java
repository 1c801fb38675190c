package com.elrilix.rebowling;

import android.app.Activity;

import app.core.AppContext;

/** This flavor keeps the activity in front for the shell's actions that need one (share, invite). */
public class LifeCycleListenerImpl implements LifeCycleListener {
    @Override
    public void onAppCreate(App app) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on every resume and never cleared on pause, so it may point to an activity that is
        // no longer in front.
        AppContext.setActivity(activity);
    }
}
