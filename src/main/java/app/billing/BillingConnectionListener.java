/*
 * Receives the billing client's connection callbacks for BillingHelper. A finished setup stores
 * its response code on the helper, and only an OK code marks the helper connected and runs the
 * callback given to startConnection. A disconnect clears the connected flag.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

class BillingConnectionListener implements BillingClientStateListener {

    final BillingHelper billingHelper;
    final Runnable onConnected;

    BillingConnectionListener(BillingHelper billingHelper, Runnable runnable) {
        this.billingHelper = billingHelper;
        this.onConnected = runnable;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {

        int responseCode = billingResult.getResponseCode();
        Log.d(strings.StringDecoder.decode(new byte[]{}, ""), strings.StringDecoder.decode(new byte[]{}, "") + responseCode);
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            billingHelper.connected = true;
            if (onConnected != null) {
                onConnected.run();
            }
        }

        // This is stored after the callback has run, so a task started here still sees the
        // previous code through isResponseOk; on the first connection that is NO_RESPONSE.
        billingHelper.responseCode = responseCode;
    }

    @Override
    public void onBillingServiceDisconnected() {
        billingHelper.connected = false;
    }
}
