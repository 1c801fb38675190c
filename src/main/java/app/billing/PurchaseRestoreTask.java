package app.billing;

import com.android.billingclient.api.Purchase;

class PurchaseRestoreTask implements Runnable {

    final BillingHelper billingHelper;

    PurchaseRestoreTask(BillingHelper billingHelper) {
        this.billingHelper = billingHelper;
    }

    @Override
    public void run() {

        long reqTimestamp = System.currentTimeMillis();

        Purchase.PurchasesResult purchasesResult = billingHelper.billingClient.queryPurchases(strings.StringDecoder.decode(new byte[]{}, ""));

        DebugLog.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - reqTimestamp) + strings.StringDecoder.decode(new byte[]{}, ""));

        if (billingHelper.isSubscriptionSupported()) {

            Purchase.PurchasesResult subsResult = billingHelper.billingClient.queryPurchases(strings.StringDecoder.decode(new byte[]{}, ""));

            DebugLog.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + (System.currentTimeMillis() - reqTimestamp) + strings.StringDecoder.decode(new byte[]{}, ""));

            DebugLog.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + (subsResult.getResponseCode()) + strings.StringDecoder.decode(new byte[]{}, "") + subsResult.getPurchasesList().size());

            if (subsResult.getResponseCode() == 0) {
                purchasesResult.getPurchasesList().addAll(subsResult.getPurchasesList());
            } else {
                DebugLog.error(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            }
        } else {

            if (purchasesResult.getResponseCode() == 0) {
                DebugLog.verbose(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, ""));
            } else {
                DebugLog.debug(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + purchasesResult.getResponseCode());
            }
        }
        billingHelper.handleQueryPurchases(purchasesResult);
    }
}
