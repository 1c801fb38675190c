package app.billing;

public interface BillingListener {

    void onBillingIapPurchased(String originalJson, String signature);
    void onBillingQueryItemDetailsFinished();
    void onBillingSubscribePurchased(String dataJson);
    void onBillingPurchasesResult(int code);
}
