package app.billing;

public interface BillingListener2 {

    void onBillingIapPurchased(String originalJson, String signature);
    void onBillingQueryItemDetailsFinished();
    void onBillingSubscribePurchased(String dataJson);
    void onBillingPurchasesResult(int code);
}
