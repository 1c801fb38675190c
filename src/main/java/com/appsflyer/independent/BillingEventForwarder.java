package com.appsflyer.independent;

import app.billing.BillingListener;

class BillingEventForwarder implements BillingListener {

    final AppsFlyerLib appsFlyerLib;

    BillingEventForwarder(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onBillingIapPurchased(String s, String s2) {
        if (appsFlyerLib.billingListener != null) {
            appsFlyerLib.billingListener.onBillingIapPurchased(s, s2);
        }
    }

    @Override
    public void onBillingPurchasesResult(int i) {
        if (appsFlyerLib.billingListener != null) {
            appsFlyerLib.billingListener.onBillingPurchasesResult(i);
        }
    }

    @Override
    public void onBillingQueryItemDetailsFinished() {
        if (appsFlyerLib.billingListener != null) {
            appsFlyerLib.billingListener.onBillingQueryItemDetailsFinished();
        }
    }

    @Override
    public void onBillingSubscribePurchased(String s) {
        if (appsFlyerLib.billingListener != null) {
            appsFlyerLib.billingListener.onBillingSubscribePurchased(s);
        }
    }
}
