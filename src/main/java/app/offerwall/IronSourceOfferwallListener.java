/*
 * Receives IronSource offerwall callbacks for one IronSourceOfferwall. It uses them only to end
 * that offerwall's loading state and to log availability and show failures.
 */
package app.offerwall;

import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

import strings.StringDecoder;

class IronSourceOfferwallListener implements OfferwallListener {
    final IronSourceOfferwall offerwall;

    IronSourceOfferwallListener(IronSourceOfferwall offerwall) {
        this.offerwall = offerwall;
    }

    @Override
    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        return false;
    }

    @Override
    public void onGetOfferwallCreditsFailed(IronSourceError error) {

    }

    @Override
    public void onOfferwallAvailable(boolean isAvailable) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + isAvailable);
    }

    @Override
    public void onOfferwallOpened() {
        // Opening, a show failure and closing each clear the loading state that showOfferwall set.
        // The indicator therefore comes down whichever way the attempt ends.
        offerwall.hideLoading();
    }

    @Override
    public void onOfferwallShowFailed(IronSourceError error) {
        Log.d(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + error.getErrorMessage());
        offerwall.hideLoading();
    }

    @Override
    public void onOfferwallClosed() {
        offerwall.hideLoading();
    }
}
