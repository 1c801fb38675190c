package com.applovin.mediation;

/** Stand-in for AppLovin MAX's revenue listener (the MAX SDK is not served). */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
