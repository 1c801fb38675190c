package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle's ad manager (not served): only the version getter the app logs.
 */
public class TTAdManager {
    /**
     * Fixed text here; Pangle returns its actual SDK version.
     */
    public String getSDKVersion() {
        return "stand-in";
    }
}
