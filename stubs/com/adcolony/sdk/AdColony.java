package com.adcolony.sdk;

/**
 * Stand-in for AdColony (not served): only the version getter the app logs.
 */
public class AdColony {
    /**
     * This gives fixed text, unlike AdColony, which returns its SDK version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
