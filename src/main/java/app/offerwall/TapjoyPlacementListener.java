/*
 * Handles one Tapjoy placement request. On success it clears the loading state and shows the
 * content; on failure it logs the error and clears loading. The other callbacks only log or do
 * nothing. showOfferwall creates a new listener for each request, bound to the TapjoyOfferwall
 * whose loading it controls.
 */
package app.offerwall;

import android.util.Log;

import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;

import strings.StringDecoder;

class TapjoyPlacementListener implements TJPlacementListener {
    final TapjoyOfferwall tapjoyOfferwall;

    TapjoyPlacementListener(TapjoyOfferwall tapjoyOfferwall) {
        this.tapjoyOfferwall = tapjoyOfferwall;
    }

    @Override
    public void onRequestSuccess(TJPlacement tjPlacement) {
        // Loading is hidden before showContent so the indicator is not left covering the
        // offerwall.
        tapjoyOfferwall.hideLoading();
        tjPlacement.showContent();
    }

    @Override
    public void onRequestFailure(TJPlacement tjPlacement, TJError tjError) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjError.message);
        // This pairs with showLoading in showOfferwall; without it, a failed request would leave
        // the indicator showing.
        tapjoyOfferwall.hideLoading();
    }

    @Override
    public void onContentReady(TJPlacement tjPlacement) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onContentShow(TJPlacement tjPlacement) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + tjPlacement.getName());
    }

    @Override
    public void onContentDismiss(TJPlacement tjPlacement) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onPurchaseRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String productId) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onRewardRequest(TJPlacement tjPlacement, TJActionRequest tjActionRequest, String itemId, int quantity) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onClick(TJPlacement tjPlacement) {
    }
}
