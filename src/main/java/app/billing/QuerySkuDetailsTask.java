/*
 * Runnable that builds SkuDetailsParams from the stored sku list and type and calls the helper's
 * billingClient.querySkuDetailsAsync. The reply goes first to SkuDetailsCacheListener, which fills
 * the helper's skuDetailsMap and then forwards the reply to the listener held here.
 */
package app.billing;

import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/**
 * 查询商品详情的任务
 */
class QuerySkuDetailsTask implements Runnable {
    final BillingHelper client;
    final List skus;
    final String skuType;
    final SkuDetailsResponseListener listener;

    QuerySkuDetailsTask(BillingHelper client, List skus, String skuType, SkuDetailsResponseListener listener) {
        this.client = client;
        this.skus = skus;
        this.skuType = skuType;
        this.listener = listener;
    }

    @Override
    public void run() {
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skus).setType(skuType);
        client.billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsCacheListener(this));
    }
}
