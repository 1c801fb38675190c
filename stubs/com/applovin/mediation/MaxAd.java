package com.applovin.mediation;

/**
 * Stand-in for AppLovin MAX's ad info (the MAX SDK is not served): the unit it came from and a revenue
 * that is 0 unless a test sets one with {@link #setTestRevenue(double)}.
 */
public class MaxAd {
    private static double testRevenue = 0;

    private final String adUnitId;

    public MaxAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void setTestRevenue(double revenue) {
        testRevenue = revenue;
    }

    public String getNetworkName() {
        // Fixed here; MAX names the serving network.
        return "AppLovin";
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public double getRevenue() {
        return testRevenue;
    }

    public String getNetworkPlacement() {
        return adUnitId;
    }
}
