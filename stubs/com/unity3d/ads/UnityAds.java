package com.unity3d.ads;

/**
 * Stand-in for Unity Ads (not served): only the version getter the app logs.
 */
public class UnityAds {
    /**
     * Fixed text here; Unity Ads returns its actual SDK version.
     */
    public static String getVersion() {
        return "stand-in";
    }
}
