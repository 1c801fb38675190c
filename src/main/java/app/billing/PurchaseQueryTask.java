/*
 * Fetches purchase history for one product type and hands it to PurchasesQueryListener, but skips
 * the query for the checked type when isSubscriptionSupported is false.
 */
package app.billing;

class PurchaseQueryTask implements Runnable {

    final BillingHelper billingHelper;
    final String skuType;

    PurchaseQueryTask(BillingHelper billingHelper, String skuType) {
        this.billingHelper = billingHelper;
        this.skuType = skuType;
    }

    @Override
    public void run() {

        if (skuType.equals(strings.StringDecoder.decode(new byte[]{}, "")) && !billingHelper.isSubscriptionSupported()) {
            return;
        }

        billingHelper.billingClient.queryPurchaseHistoryAsync(skuType, new PurchasesQueryListener(this));
    }
}
