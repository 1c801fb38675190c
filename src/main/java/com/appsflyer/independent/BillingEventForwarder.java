/*
 * Relays billing results from BillingFacade to the facade's billingListener, reading the field on
 * each call so a listener set later still gets events; with none set, results are dropped.
 * Purchase JSON and signature pass through unchanged.
 */
package com.appsflyer.independent;

import app.billing.BillingListener;

class BillingEventForwarder implements BillingListener {

    final AppsFlyerLib appsFlyerLib;

    BillingEventForwarder(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onBillingIapPurchased(String originalJson, String signature) {
        if (appsFlyerLib.billingListener != null) {
            appsFlyerLib.billingListener.onBillingIapPurchased(originalJson, signature);
        }
    }

    @Override
    public void onBillingPurchasesResult(int responseCode) {
        // The response code is forwarded as received, with no mapping or check.
        if (appsFlyerLib.billingListener != null) {
            appsFlyerLib.billingListener.onBillingPurchasesResult(responseCode);
        }
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {
        if (appsFlyerLib.billingListener != null) {
            appsFlyerLib.billingListener.onBillingQueryItemDetailsFinished();
        }
    }

    @Override
    public void onBillingSubscribePurchased(String purchaseJson) {
        if (appsFlyerLib.billingListener != null) {
            appsFlyerLib.billingListener.onBillingSubscribePurchased(purchaseJson);
        }
    }
}
