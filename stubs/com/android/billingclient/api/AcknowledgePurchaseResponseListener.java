package com.android.billingclient.api;

/** Stand-in for the billing library's acknowledge callback. */
public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
