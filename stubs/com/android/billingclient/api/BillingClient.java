package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Play billing client (SkuDetails-era API, only the members the app calls).
 * No store is reached: setup finishes OK, nothing is owned and a launched purchase flow ends
 * cancelled. Answers come on the main looper. Product details come back for every id asked,
 * with the price a test or a run set by {@link #setPrice} (empty and 0 when none was set).
 * Only a test's own {@link #setPurchase} call makes a purchase exist.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
    }

    private static final Map<String, SkuDetails> prices = new HashMap<>();
    private static Purchase purchase;

    /** Gives a product its price, original price, price in micros and currency code. */
    public static void setPrice(String sku, String price, String originalPrice, long micros, String currencyCode) {
        prices.put(sku, new SkuDetails(sku, "", price, originalPrice, micros, currencyCode));
    }

    /** Makes a purchase exist (a test's own call only); null removes it. */
    public static void setPurchase(Purchase purchase) {
        BillingClient.purchase = purchase;
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> {
            ready = true;
            stateListener.onBillingSetupFinished(result(BillingResponseCode.OK));
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Always OK here; Play billing answers per feature.
     */
    public BillingResult isFeatureSupported(String feature) {
        return result(BillingResponseCode.OK);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase owned = purchase;
        if (owned != null && owned.getSku().equals(params.getSkuDetails().getSku())) {
            List<Purchase> list = new ArrayList<>();
            list.add(owned);
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.OK), list));
        } else {
            handler.post(() -> listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null));
        }
        return result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails priced = prices.get(sku);
            // Unknown ids still get details here; Play billing leaves them out.
            list.add(priced == null ? new SkuDetails(sku, params.getSkuType(), "", "", 0, "")
                    : new SkuDetails(sku, params.getSkuType(), priced.getPrice(), priced.getOriginalPrice(),
                    priced.getPriceAmountMicros(), priced.getPriceCurrencyCode()));
        }
        handler.post(() -> detailsListener.onSkuDetailsResponse(result(BillingResponseCode.OK), list));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener historyListener) {
        List<PurchaseHistoryRecord> list = new ArrayList<>();
        if (purchase != null) {
            list.add(new PurchaseHistoryRecord(purchase.getOriginalJson(), purchase.getSignature()));
        }
        handler.post(() -> historyListener.onPurchaseHistoryResponse(result(BillingResponseCode.OK), list));
    }

    /**
     * skuType is ignored here; Play billing lists only purchases of that type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> list = new ArrayList<>();
        if (purchase != null) {
            list.add(purchase);
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), list);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        handler.post(() -> ackListener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    /**
     * The purchase stays owned here; Play billing's consume ends ownership.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        handler.post(() -> consumeListener.onConsumeResponse(result(BillingResponseCode.OK), params.getPurchaseToken()));
    }
}
