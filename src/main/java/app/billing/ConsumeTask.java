/*
 * Runnable that builds ConsumeParams for one purchase token and hands them, with the given
 * listener, to the helper's billingClient.consumeAsync. The listener, for example
 * ConsumeResultListener or ConsumeLogListener, receives the reply later.
 */
package app.billing;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;

class ConsumeTask implements Runnable {
    final BillingHelper client;
    final String token;
    final ConsumeResponseListener listener;

    ConsumeTask(BillingHelper client, String token, ConsumeResponseListener listener) {
        this.client = client;
        this.token = token;
        this.listener = listener;
    }

    @Override
    public void run() {
        ConsumeParams.Builder params =
                ConsumeParams.newBuilder().setPurchaseToken(token);

        client.billingClient.consumeAsync(params.build(), listener);
    }
}
