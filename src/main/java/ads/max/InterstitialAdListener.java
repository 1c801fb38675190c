package ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import util.StringDecoder;

/**
 * Forwards every SDK event to the wrapper's listener, when set. Click, display and hide are also
 * tracked; load and display failures are not.
 */
class InterstitialAdListener implements MaxAdListener {
    final InterstitialAdWrapper owner;

    InterstitialAdListener(InterstitialAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // Listener first, tracking second, in each tracked callback.
        if (owner.listener != null) {
            owner.listener.onAdClicked(ad);
        }
        AdAnalytics.trackAd(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad
        );
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (owner.listener != null) {
            owner.listener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdDisplayed(ad);
        }
        AdAnalytics.trackAd(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad
        );
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdHidden(ad);
        }
        AdAnalytics.trackAd(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad
        );
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded(ad);
        }
    }
}
