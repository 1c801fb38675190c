package com.fyber.inneractive.sdk.external;

/**
 * Stand-in for Inneractive (not served): only the version getter the app logs.
 */
public class InneractiveAdManager {
    /**
     * Fixed text here; Inneractive returns its actual SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
