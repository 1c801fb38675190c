/*
 * Restores owned purchases by synchronously querying the client for one product type and, when
 * isSubscriptionSupported is true, for a second type. The second list is merged into the first
 * only when its code is OK. The combined result goes to handleQueryPurchases, which replays it
 * through onPurchasesUpdated only if the first query's code is OK.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

class PurchaseRestoreTask implements Runnable {

    final BillingHelper billingHelper;

    PurchaseRestoreTask(BillingHelper billingHelper) {
        this.billingHelper = billingHelper;
    }

    @Override
    public void run() {

        // Start time for the elapsed milliseconds logged after each query.
        long reqTimestamp = System.currentTimeMillis();

        Purchase.PurchasesResult purchasesResult = billingHelper.billingClient.queryPurchases(strings.StringDecoder.decode(new byte[]{}, ""));

        DebugLog.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - reqTimestamp) + strings.StringDecoder.decode(new byte[]{}, ""));

        if (billingHelper.isSubscriptionSupported()) {

            Purchase.PurchasesResult subsResult = billingHelper.billingClient.queryPurchases(strings.StringDecoder.decode(new byte[]{}, ""));

            DebugLog.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - reqTimestamp) + strings.StringDecoder.decode(new byte[]{}, ""));

            DebugLog.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + (subsResult.getResponseCode()) + strings.StringDecoder.decode(new byte[]{}, "") + subsResult.getPurchasesList().size());

            if (subsResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                // The merged result keeps the first query's response code, so a failed first query
                // also discards these purchases once handleQueryPurchases rejects the non-OK
                // result.
                purchasesResult.getPurchasesList().addAll(subsResult.getPurchasesList());
            } else {
                DebugLog.error(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            }
        } else {

            if (purchasesResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                DebugLog.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            } else {
                DebugLog.debug(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode());
            }
        }
        billingHelper.handleQueryPurchases(purchasesResult);
    }
}
