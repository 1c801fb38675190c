package com.android.billingclient.api;

/** Stand-in for the billing library's purchase update callback. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
