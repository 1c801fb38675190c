package com.ironsource.mediationsdk.utils;

/** Stand-in for the IronSource SDK (not served): only the version getter the app logs. */
public class IronSourceUtils {
    /**
     * Fixed text here; IronSource returns its actual SDK version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }
}
