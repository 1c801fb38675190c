package com.chartboost.sdk;

/**
 * Stand-in for Chartboost (not served): only the version getter the app logs.
 */
public class Chartboost {
    /**
     * Fixed text here; Chartboost returns its actual SDK version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
