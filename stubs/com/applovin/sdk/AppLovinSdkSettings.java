package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's settings (not served): keeps the verbose-logging switch.
 */
public class AppLovinSdkSettings {
    private boolean verboseLogging = false;

    public void setVerboseLogging(boolean verboseLogging) {
        this.verboseLogging = verboseLogging;
    }
}
