/*
 * Runnable posted by BillingFacade.launchBillingFlow to the UI thread. It starts the purchase flow
 * on the BillingManager singleton and discards the boolean result.
 */
package app.billing;

final class LaunchFlowTask implements Runnable {
    final String sku;
    final String accountId;
    final String profileId;

    LaunchFlowTask(String sku, String accountId, String profileId) {
        this.sku = sku;
        this.accountId = accountId;
        this.profileId = profileId;
    }

    @Override
    public void run() {
        BillingManager.getInstance().startPurchaseFlow(sku, accountId, profileId);
    }
}
