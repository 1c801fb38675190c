package ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import util.StringDecoder;

/**
 * Tracks paid revenue for every interstitial. It does not depend on the wrapper's listener.
 */
class InterstitialRevenueListener implements MaxAdRevenueListener {
    final InterstitialAdWrapper owner;

    InterstitialRevenueListener(InterstitialAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        AdAnalytics.trackAd(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad
        );
    }
}
