/*
 * Consume reply handler that passes the purchase token and the response code, success or failure
 * alike, to the helper's listener through onError.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeLogListener implements ConsumeResponseListener {
    final BillingHelper client;

    ConsumeLogListener(BillingHelper client) {
        this.client = client;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        client.listener.onError(purchaseToken, result.getResponseCode());
    }
}
