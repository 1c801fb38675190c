/*
 * Consume reply handler for one purchase. On an OK code it caches the purchase in the helper,
 * notifies the helper's listener, logs the JSON and reports the purchase through trackPurchase.
 * Any other code is ignored, so the purchase is neither cached nor reported.
 */
package app.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

import strings.StringDecoder;

class ConsumeResultListener implements ConsumeResponseListener {
    final BillingHelper client;
    final Purchase purchase;

    ConsumeResultListener(BillingHelper client, Purchase purchase) {
        this.client = client;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        // The purchaseToken argument is not read; the purchase held since construction is what
        // gets cached and reported.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            // Record
            client.purchasesCache.add(purchase);
            client.listener.onPurchaseUpdated(purchase);
            DebugLog.verbose(StringDecoder.decode(new byte[]{120,99,23,27,-101,-110,95,94,75,113,32,-86}, "-109237507-1475378706"), StringDecoder.decode(new byte[]{-121,2,122,2,50,-115,50,-81,91,-30,-35,40,-15}, "984605801-978116039-1097437747-1715692047-1867010516-352435828") + purchase.getOriginalJson());
            client.trackPurchase(purchase, StringDecoder.decode(new byte[]{0,50,-31,23,-33,-60,-16,65,-12,-14,20,57,68}, "867006639-155674777-1199992518-1920032151-425246627-874242813"));
        }
    }
}
