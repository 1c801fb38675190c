package com.bz.simplesdk.adviewdomestic;

import android.app.Activity;

/**
 * Stand-in for the domestic ad-view SDK started by the launcher (not available here). It shows no ad,
 * so the launcher goes on at once.
 */
public class AdViewDomestic {
    public static void run(Activity activity) {
    }
}
