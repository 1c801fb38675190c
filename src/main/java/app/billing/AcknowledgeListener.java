/*
 * Handles the billing library's acknowledgement reply for one purchase. It puts the purchase in
 * the helper's purchasesCache, passes it to the helper's listener through onPurchaseUpdated and
 * logs its original JSON through DebugLog. It then reports the purchase through trackPurchase when
 * the purchase has an order id. The response code in the reply is not examined, so these steps run
 * for every acknowledgement reply.
 */
package app.billing;

import android.text.TextUtils;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import strings.StringDecoder;

class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final BillingHelper client;
    final Purchase purchase;

    AcknowledgeListener(BillingHelper client, Purchase purchase) {
        this.client = client;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        client.purchasesCache.add(purchase);
        client.listener.onPurchaseUpdated(purchase);

        DebugLog.verbose(StringDecoder.decode(new byte[]{29,38,-117,103,-89,38,-23,44,27,54,-50,40}, "2048170286-42892567"), StringDecoder.decode(new byte[]{-108,-19,-25,25,-88,-13,-36,-10,34,-128,10,-127}, "768154316-52749902-471417341-334279959-2023081034-2033001154-970081510") + purchase.getOriginalJson());
        // Only a purchase with a non-empty order id goes to trackPurchase; the cache, listener and
        // log steps above run either way.
        if (purchase != null && !TextUtils.isEmpty(purchase.getOrderId())) {
            client.trackPurchase(purchase, StringDecoder.decode(new byte[]{107,67,-46,-44,-121,-115,-66,116,87,28,-31,-99,111}, "-1442577118-1801408650-1561107330-1993766352-738817866"));
        }
    }
}
