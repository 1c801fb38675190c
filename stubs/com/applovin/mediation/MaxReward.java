package com.applovin.mediation;

/** Stand-in for AppLovin MAX's reward (the MAX SDK is not served). */
public class MaxReward {
    MaxReward() {
    }
}
