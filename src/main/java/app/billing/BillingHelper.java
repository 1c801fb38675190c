/*
 * Wraps the Play billing client for one activity and acts as its purchase listener. The
 * constructor builds the client and starts a connection that runs InitTask. Public operations
 * (restore, query, consume, SKU details) are wrapped as Runnable tasks and passed to
 * runWhenConnected, which either runs them at once or starts a connection that runs them after an
 * OK setup. Purchases from a launched billing flow and from queries both pass through
 * onPurchasesUpdated to handlePurchase, which acknowledges or consumes each completed one.
 * BillingConnectionListener writes the connected and responseCode fields, and every read of
 * skuDetailsMap here locks the map itself.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.collection.ArraySet;

import app.analytics.AdjustTracker;
import app.analytics.CrashReporter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingHelper
        implements PurchasesUpdatedListener {

    private static String TAG = "";
    /**
     * Initial value of responseCode until a setup callback arrives; isResponseOk is false while it
     * holds.
     */
    public static final int NO_RESPONSE = -1;

    private static final String subsPrefix;
    /**
     * Set true by BillingConnectionListener only after an OK setup and false on disconnect;
     * runWhenConnected uses it to decide between running a task now and reconnecting.
     */
    boolean connected;
    /**
     * Receives every purchase-update response code through onResponse before the purchases are
     * handled.
     */
    final BillingUpdatesListener listener;
    private final Activity mActivity;
    /**
     * Keyed by SKU id and read here only while holding the map's own lock, so any writer should
     * take the same lock to stay consistent with these reads.
     */
    final Map<String, SkuDetails> skuDetailsMap = new HashMap();
    /** Purchases cache, cleared when queried purchases are handled */
    final Set<Purchase> purchasesCache = new HashSet<>();
    /** Response code of the last billing setup */
    int responseCode = NO_RESPONSE;
    /**
     * Created on the first consumePurchase call; this class never removes tokens, so each token is
     * queued at most once for the life of this helper.
     */
    private Set<String> pendingTokens;

    /**
     * Filled by querySkus according to the requested type and only ever added to; isSubscription
     * falls back to this set when a SKU has no details yet.
     */
    private Set<String> subsSkus = new ArraySet<>();
    private Set<String> managedSkus = new ArraySet<>();
    /**
     * Set to null by destroy; handleQueryPurchases checks for null before using it.
     */
    BillingClient billingClient;

    public interface SetupCallback {
        void onSetupFinished(int responseCode);
    }

    public interface BillingUpdatesListener {
        void onDone();
        void onPurchaseUpdated(Purchase purchase);
        void onError(String purchaseToken, int billingResponseResult);
        void onResponse(int billingResponseResult);
    }

    static {
        TAG = strings.StringDecoder.decode(new byte[]{}, "");
        subsPrefix = strings.StringDecoder.decode(new byte[]{}, "");
    }

    public BillingHelper(Activity mActivity, BillingUpdatesListener listener) {
        DebugLog.debug(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
        this.mActivity = mActivity;
        this.listener = listener;

        // setListener(this) routes every purchase update from the client to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this.mActivity)
                .enablePendingPurchases()
                .setListener(this)
                .build();

        DebugLog.debug(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));

        // InitTask runs only if this first setup reports OK.
        InitTask initTask = new InitTask(this);
        startConnection(initTask);
    }

    /**
     * When not connected, the task is attached to a new connection and runs only after an OK
     * setup; if the setup fails, the task is dropped and not retried.
     */
    private void runWhenConnected(Runnable runnable) {
        if (connected) {
            runnable.run();
        } else  {
            startConnection(runnable);
        }
    }

    /** Queries current purchases and passes them to {@link #handleQueryPurchases(Purchase.PurchasesResult)} */
    public void restorePurchases() {
        final Runnable runnable = new PurchaseRestoreTask(BillingHelper.this);
        runWhenConnected(runnable);
    }

    /** Returns whether the billing client reports the queried feature as supported */
    public boolean isSubscriptionSupported() {

        // The check is synchronous and needs a connected client.
        BillingResult billingResult =
                billingClient.isFeatureSupported(strings.StringDecoder.decode(new byte[]{}, ""));

        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            DebugLog.debug(TAG, strings.StringDecoder.decode(new byte[]{}, "") + billingResult.getResponseCode());
        }

        return billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /** true if the last billing setup was OK */
    boolean isResponseOk() {
        return responseCode == BillingClient.BillingResponseCode.OK;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Consumption is deduplicated by token, and the ConsumeTask runs once the client is connected,
     * reporting through ConsumeLogListener.
     */
    public void consumePurchase(String purchaseToken, String message) {

        // Ignore repeated requests for the same purchase token
        if (pendingTokens == null) {
            pendingTokens = new HashSet<>();
        } else if (pendingTokens.contains(purchaseToken)) {
            DebugLog.verbose(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // The token is recorded before the task runs, so a second call made while the first still
        // waits for a connection is also ignored.
        pendingTokens.add(purchaseToken);

        final ConsumeLogListener consumeLogListener = new ConsumeLogListener(this);
        final Runnable runnable = new ConsumeTask(this, purchaseToken, consumeLogListener);
        runWhenConnected(runnable);
    }

    /** returns 0 or the price amount in micros of a known SKU */
    public long getPriceAmountMicros(String skuStr) {
        // containsKey and get run under the same lock, so both see one map state; a key mapped to
        // null still yields 0.
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(skuStr)) {
                return 0;
            }
            SkuDetails skuDetails = skuDetailsMap.get(skuStr);
            return skuDetails != null ? skuDetails.getPriceAmountMicros() : 0;
        }
    }

    public boolean hasPurchase(String skuStr) {
        return purchase(skuStr, "", "");
    }

    public void destroy() {
        DebugLog.debug(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        // The connection is ended and the client cleared only when the client reports it is ready;
        // otherwise the client is kept.
        if (billingClient != null && billingClient.isReady()) {
            billingClient.endConnection();
            billingClient = null;
        }
    }

    public String getPriceCurrencyCode(String skuStr) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(skuStr)) {
                return "";
            }
            SkuDetails skuDetails = skuDetailsMap.get(skuStr);
            return skuDetails != null ? skuDetails.getPriceCurrencyCode() : "";
        }
    }

    /**
     * Known details decide by their type string; otherwise the SKU counts as matching if querySkus
     * recorded it in subsSkus or its name starts with the fixed prefix.
     */
    public boolean isSubscription(String skuStr) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuStr)) {
                return TextUtils.equals(skuDetailsMap.get(skuStr).getType(), strings.StringDecoder.decode(new byte[]{}, ""));
            }
            return subsSkus.contains(skuStr) || skuStr.startsWith(strings.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    public SkuDetails getSkuDetails(String skuId) {
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(skuId)) {
                return skuDetailsMap.get(skuId);
            }
            return null;
        }
    }

    public Context getContext() {
        return mActivity;
    }

    public String getProductOriginalPrice(String skuStr) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(skuStr)) {
                return "";
            }
            SkuDetails skuDetails = skuDetailsMap.get(skuStr);
            return skuDetails != null ? skuDetails.getOriginalPrice() : "";
        }
    }

    public String getProductPrice(String skuStr) {
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(skuStr)) {
                return "";
            }
            SkuDetails skuDetails = skuDetailsMap.get(skuStr);
            return skuDetails != null ? skuDetails.getPrice() : "";
        }
    }

    /**
     * The history query runs asynchronously once connected, and its results arrive through
     * PurchasesQueryListener.
     */
    public void queryPurchases(String skuType) {
        final Runnable runnable = new PurchaseQueryTask(this, skuType);
        runWhenConnected(runnable);
    }

    /** returns true if the billing flow for a known SKU was launched, false otherwise */
    public boolean purchase(String skuStr, String accountId, String profileId) {
        // The billing flow is launched while the map lock is still held, so details cannot change
        // between the lookup and the launch.
        synchronized (skuDetailsMap) {
            if (!skuDetailsMap.containsKey(skuStr)) {
                return false;
            }
            SkuDetails skuDetails = skuDetailsMap.get(skuStr);
            return launchBillingFlow(skuDetails, accountId, profileId);
        }
    }

    /**
     * Each call creates its own listener carrying its own callback, so overlapping calls each
     * start a separate connection attempt.
     */
    public void startConnection(final Runnable onConnected) {

        BillingConnectionListener listener = new BillingConnectionListener(this, onConnected);
        billingClient.startConnection(listener);
    }

    /**
     * Logs the purchase and then finishes it: purchases in the PURCHASED state are acknowledged or
     * consumed, and any other state returns before either.
     */
    private void handlePurchase(Purchase purchase) {

        final model.PurchaseInfo purchaseInfo = new model.PurchaseInfo();
        purchaseInfo.playerId = AppState.playerId;
        purchaseInfo.sku = purchase.getSku();

        final String message = String.format(strings.StringDecoder.decode(new byte[]{}, ""), purchase.getOrderId(), purchase.getPurchaseState(), purchase.getOriginalJson());
        DebugLog.debug(TAG, message);

        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }

        // Purchases classed as subscriptions are acknowledged and kept; all others are consumed,
        // which lets the same item be bought again. Each outcome goes to its own listener.
        if (isSubscriptionPurchase(purchase)) {
            com.android.billingclient.api.AcknowledgePurchaseParams acknowledgePurchaseParams =
                    com.android.billingclient.api.AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgeListener(this, purchase));

        } else {
            final com.android.billingclient.api.ConsumeParams consumeParams =
                    com.android.billingclient.api.ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            billingClient.consumeAsync(consumeParams, new ConsumeResultListener(this, purchase));
        }

        DebugLog.debug(TAG, strings.StringDecoder.decode(new byte[]{}, "") + purchase + strings.StringDecoder.decode(new byte[]{}, "") + purchase.getSignature() + purchase.getPurchaseToken());
    }

    /**
     * The client calls this after a billing flow, and handleQueryPurchases calls it directly with
     * an OK result. An OK code with a null list falls through to the final logging branch, and
     * USER_CANCELED also shows a short toast.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

        final int responseCode = billingResult.getResponseCode();
        this.listener.onResponse(responseCode);

        if (responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }

        } else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            DebugLog.debug(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
            Toast.makeText(mActivity, strings.StringDecoder.decode(new byte[]{}, ""), Toast.LENGTH_SHORT).show();

        } else {
            DebugLog.debug(TAG, strings.StringDecoder.decode(new byte[]{}, "") + responseCode + billingResult.getDebugMessage());
        }
    }

    /**
     * Launches the billing flow for the given SKU.
     *
     * @return true if the billing flow was launched
     */
    public boolean launchBillingFlow(SkuDetails skuDetails, String accountId, String profileId) {

        // Uses the last setup code: before any setup finishes (NO_RESPONSE), or after a failed
        // one, this returns false without calling the client.
        if (!isResponseOk()) {
            // Billing setup did not succeed
            return false;
        }

        Log.v(TAG, strings.StringDecoder.decode(new byte[]{}, "") + accountId + strings.StringDecoder.decode(new byte[]{}, "") + profileId);

        BillingFlowParams flowParams;

        if (!TextUtils.isEmpty(accountId) && !TextUtils.isEmpty(profileId)) {

            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .setObfuscatedAccountId(accountId)
                    .setObfuscatedProfileId(profileId)
                    .build();
        } else  {
            flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(skuDetails)
                    .build();
        }

        final BillingResult response =
                billingClient.launchBillingFlow(mActivity, flowParams);

        // OK means only that the flow was shown; the purchase outcome arrives later in
        // onPurchasesUpdated.
        return response.getResponseCode() == BillingClient.BillingResponseCode.OK;
    }

    /** Launches the billing flow without extra parameters */
    public boolean purchaseSku(SkuDetails skuDetails) {
        return launchBillingFlow(skuDetails, "", "");
    }

    /** true if it's subscription purchases */
    public boolean isSubscriptionPurchase(Purchase purchase) {
        // Applies the same type rule as isSubscription to the purchase's SKU.
        synchronized (skuDetailsMap) {
            if (skuDetailsMap.containsKey(purchase.getSku())) {
                return TextUtils.equals(skuDetailsMap.get(purchase.getSku()).getType(), strings.StringDecoder.decode(new byte[]{}, ""));
            }
            return subsSkus.contains(purchase.getSku()) || purchase.getSku().startsWith(strings.StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /** queries SKU details for the given SKU type */
    public void querySkus(String skuType, List<String> skusList, com.android.billingclient.api.SkuDetailsResponseListener listener) {

        // The SKU ids are recorded by type before the details arrive, so isSubscription and
        // isSubscriptionPurchase can classify them in the meantime.
        if (TextUtils.equals(strings.StringDecoder.decode(new byte[]{}, ""), skuType)) {
            // Note - AddAll because clear() is never executed
            subsSkus.addAll(skusList);
        } else {
            managedSkus.addAll(skusList);
        }

        Runnable skuDetailsTask = new QuerySkuDetailsTask(this, skusList, skuType, listener);
        runWhenConnected(skuDetailsTask);
    }

    /**
     * Passes successfully queried purchases to onPurchasesUpdated
     */
    final void handleQueryPurchases(Purchase.PurchasesResult result) {

        // After destroy, or for a non-OK result, the purchases are dropped and only logged.
        if (billingClient == null
                || result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            DebugLog.debug(TAG, strings.StringDecoder.decode(new byte[]{}, "") + result.getResponseCode() + strings.StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        DebugLog.debug(TAG, strings.StringDecoder.decode(new byte[]{}, ""));
        purchasesCache.clear();

        // Build an OK result for the queried purchases
        BillingResult.Builder responseBuilder = BillingResult.newBuilder();
        // An OK result makes onPurchasesUpdated handle the list, and the listener's onResponse
        // also sees OK.
        responseBuilder.setResponseCode(BillingClient.BillingResponseCode.OK);
        BillingResult okResult = responseBuilder.build();
        onPurchasesUpdated(okResult, result.getPurchasesList());
    }

    /**
     * Reports a purchase's revenue to the analytics and crash reporters; nothing is sent for a
     * null purchase or for a SKU without cached details.
     */
    final void trackPurchase(Purchase purchase, String skuType) {

        if (purchase == null) {
            return;
        }

        final SkuDetails skuDetails = getSkuDetails(purchase.getSku());
        if (skuDetails == null) {
            return;
        }

        final String eventName = TextUtils.equals(skuType, strings.StringDecoder.decode(new byte[]{}, "")) ?
                strings.StringDecoder.decode(new byte[]{}, "") :
                strings.StringDecoder.decode(new byte[]{}, "");

        // Micros are converted to currency units; for example, 990000 micros gives 0.99.
        double revenue = skuDetails.getPriceAmountMicros() / 1000000.0d;
        String currency = skuDetails.getPriceCurrencyCode();
        String orderId = purchase.getOrderId();

        // Each reporter call has its own try block, so a failure in one does not stop the other.
        try {
            AdjustTracker.trackMappedEventWithRevenue(eventName, revenue, currency, orderId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            CrashReporter.onEvent(AppState.currentActivity.getApplicationContext(), eventName, skuDetails.getPrice() + strings.StringDecoder.decode(new byte[]{}, "") + currency + strings.StringDecoder.decode(new byte[]{}, "") + skuDetails.getPriceAmountMicros());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
