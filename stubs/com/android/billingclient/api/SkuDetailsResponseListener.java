package com.android.billingclient.api;

/** Stand-in for the billing library's product details callback. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, java.util.List<SkuDetails> skuDetailsList);
}
