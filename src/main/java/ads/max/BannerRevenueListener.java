/*
 * Relays revenue callbacks for a banner to the owner's revenueListener when one is set. Every
 * paid-revenue event is also reported through AdAnalytics.trackAd with the ad.
 */
package ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;

import util.StringDecoder;

class BannerRevenueListener implements MaxAdRevenueListener {
    final BannerAd owner;

    BannerRevenueListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdRevenuePaid(MaxAd ad) {
        if (owner.revenueListener != null) {
            owner.revenueListener.onAdRevenuePaid(ad);
        }
        AdAnalytics.trackAd(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad
        );
    }
}
