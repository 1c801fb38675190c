package com.maticoo.sdk.core;

import android.app.Activity;

/**
 * Stand-in for Maticoo (not served): the pause/resume pass-through the app makes; there is nothing behind it.
 */
public class MaticooAds {
    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
