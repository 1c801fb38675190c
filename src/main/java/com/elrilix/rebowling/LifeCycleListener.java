package com.elrilix.rebowling;

import android.app.Activity;

/** The build flavor's hooks into the app's life cycle. */
public interface LifeCycleListener {
    void onAppCreate(App app);

    void onActivityPaused(Activity activity);

    /**
     * Called each time an activity comes to the front.
     */
    void onActivityResumed(Activity activity);
}
