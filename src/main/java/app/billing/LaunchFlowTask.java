package app.billing;

final class LaunchFlowTask implements Runnable {
    final String sku;
    final String accountId;
    final String payload;

    LaunchFlowTask(String sku, String accountId, String payload) {
        this.sku = sku;
        this.accountId = accountId;
        this.payload = payload;
    }

    @Override
    public void run() {
        BillingManager.getInstance().startPurchaseFlow(sku, accountId, payload);
    }
}
