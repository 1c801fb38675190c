/*
 * Converts a purchase-history response into a PurchasesResult, the same shape that queryPurchases
 * returns. PurchaseQueryTask's results can then reach BillingHelper.handleQueryPurchases and, from
 * there, the acknowledge-or-consume handling in onPurchasesUpdated.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;

import java.util.ArrayList;
import java.util.List;

class PurchasesQueryListener implements PurchaseHistoryResponseListener {

    final PurchaseQueryTask owner;

    PurchasesQueryListener(PurchaseQueryTask owner) {
        this.owner = owner;
    }

    @Override
    public void onPurchaseHistoryResponse(BillingResult result, List<PurchaseHistoryRecord> purchasesHistoryRecordList) {
        try {

            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                List<Purchase> purchases = new ArrayList<>();
                for (PurchaseHistoryRecord record : purchasesHistoryRecordList) {
                    // Each record is rebuilt as a Purchase from its original JSON and signature; a
                    // parse failure throws, is caught below and drops the whole response.
                    Purchase purchase = new Purchase(record.getOriginalJson(), record.getSignature());
                    purchases.add(purchase);
                }

                Purchase.PurchasesResult purchasesResult = new Purchase.PurchasesResult(result, purchases);
                DebugLog.debug(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + result + strings.StringDecoder.decode(new byte[]{}, "") + purchasesResult.getPurchasesList());

                owner.billingHelper.handleQueryPurchases(purchasesResult);

            } else {
                // A non-OK response is only logged with its code and debug message, and nothing
                // reaches the helper.
                Log.d(strings.StringDecoder.decode(new byte[]{}, ""), String.format(strings.StringDecoder.decode(new byte[]{}, ""), result.getResponseCode(), result.getDebugMessage()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
