/*
 * Relays MAX interstitial callbacks to InterstitialManager's listener, tagged with the static
 * currentAdId, and drives its retry state. Load and display failures call scheduleRetry. Loaded,
 * displayed and hidden events reset the retry count. Hiding reloads the ad at once so the next one
 * is ready. The show time is recorded both when the ad appears and when it closes.
 */
package ads.bridge;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

/**
 * innerAdListener
 *
 */
class InterstitialAdListener implements MaxAdListener {
    final InterstitialManager owner;

    InterstitialAdListener(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (owner.listener != null) {
            // currentAdId is set only in showInterstitialAd, so events before any show carry its
            // initial empty value.
            owner.listener.onAdClicked(InterstitialManager.currentAdId);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.e(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
        // A display failure is not reported to the listener; it only schedules a reload.
        owner.scheduleRetry();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdShow(InterstitialManager.currentAdId);
        }
        owner.recordShowTime();
        owner.resetRetryCount();
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        owner.resetRetryCount();
        if (owner.interstitialAd != null) {
            owner.interstitialAd.loadAd();
        }
        if (owner.listener != null) {
            owner.listener.onAdClosed(InterstitialManager.currentAdId);
        }
        // Recorded again on close, so getLastShownTime ends up holding the time the ad was
        // dismissed.
        owner.recordShowTime();
    }

    @Override
    public void onAdLoadFailed(String unitId, MaxError maxError) {
        Log.e(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(InterstitialManager.currentAdId);
        }
        owner.scheduleRetry();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded(InterstitialManager.currentAdId);
        }
        owner.resetRetryCount();
    }
}
