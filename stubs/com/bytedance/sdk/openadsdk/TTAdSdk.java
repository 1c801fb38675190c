package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for Pangle (not served): only the ad manager's version getter the app logs.
 */
public class TTAdSdk {
    private static final TTAdManager adManager = new TTAdManager();

    public static TTAdManager getAdManager() {
        return adManager;
    }
}
