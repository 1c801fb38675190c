package com.inmobi.sdk;

/**
 * Stand-in for InMobi (not served): only the version getter the app logs.
 */
public class InMobiSdk {
    /**
     * Fixed text here; InMobi returns its actual SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
