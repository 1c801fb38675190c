package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the Unity engine's multi-window helper: resizable only in multi-window mode. */
public final class MultiWindowSupport {
    private MultiWindowSupport() {
    }

    public static boolean getAllowResizableWindow(Activity activity) {
        return activity.isInMultiWindowMode();
    }
}
