package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error (the MAX SDK is not served). */
public class MaxError {
    private final String info;

    MaxError(String info) {
        this.info = info;
    }

    public String getAdLoadFailureInfo() {
        return info;
    }
}
