/*
 * Receives the result of Tapjoy.connect for a TapjoyOfferwall and only logs success or failure.
 * TapjoyOfferwall.showOfferwall checks Tapjoy.isConnected itself instead.
 */
package app.offerwall;

import android.util.Log;

import com.tapjoy.TJConnectListener;

import strings.StringDecoder;

class TapjoyConnectCallback implements TJConnectListener {
    final TapjoyOfferwall tapjoyOfferwall;

    TapjoyConnectCallback(TapjoyOfferwall tapjoyOfferwall) {
        this.tapjoyOfferwall = tapjoyOfferwall;
    }

    @Override
    public void onConnectSuccess() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onConnectFailure() {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }
}
