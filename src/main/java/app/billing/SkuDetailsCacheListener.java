/*
 * Intercepts the sku details reply of a QuerySkuDetailsTask. On an OK code with a non-null list,
 * it stores each SkuDetails in the helper's skuDetailsMap keyed by sku. It then always forwards
 * the reply unchanged to the task's own listener. The map is locked while being filled, so readers
 * that synchronize on the same map see each batch complete.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import strings.StringDecoder;

class SkuDetailsCacheListener implements SkuDetailsResponseListener {
    final QuerySkuDetailsTask task;

    SkuDetailsCacheListener(QuerySkuDetailsTask task) {
        this.task = task;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> skuDetails) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetails != null) {
            synchronized(task.client.skuDetailsMap) {
                for (SkuDetails details : skuDetails) {
                    DebugLog.debug(StringDecoder.decode(new byte[]{5,43,-33,85,47,91,30,120,-113,49,19,-86,57,-110,120}, "-895673785-1388140048-1365294101-1009842546"), StringDecoder.decode(new byte[]{-79,53,16,50,-93,-54,31,39,108,16,-22,37,-49,-9,74,18,-66,-21,-11,39,-10}, "-1757940329-716693465-259367292-140742211-1024076423-1430068590") + details);

                    // A sku already in the map is replaced, so the newest details win.
                    task.client.skuDetailsMap.put(details.getSku(), details);
                }
            }
        }
        task.listener.onSkuDetailsResponse(result,skuDetails);
    }
}
