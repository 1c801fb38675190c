/*
 * Relays every MAX banner callback to the owner's bannerListener when one is set. Clicks and
 * displays are also reported through AdAnalytics.trackAd. Before a load is relayed, onAdLoaded
 * matches auto refresh to whether the view is attached.
 */
package ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import util.StringDecoder;

class BannerAdListener implements MaxAdViewAdListener {
    final BannerAd owner;

    BannerAdListener(BannerAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // The caller's listener runs before the analytics call, so an exception thrown there skips
        // the tracking.
        if (owner.bannerListener != null) {
            owner.bannerListener.onAdClicked(ad);
        }
        AdAnalytics.trackAd(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad
        );

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {
        if (owner.bannerListener != null) {
            owner.bannerListener.onAdCollapsed(ad);
        }
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {
        if (owner.bannerListener != null) {
            owner.bannerListener.onAdDisplayFailed(ad, error);
        }
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        if (owner.bannerListener != null) {
            owner.bannerListener.onAdDisplayed(ad);
        }
        AdAnalytics.trackAd(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad
        );
    }

    @Override
    public void onAdExpanded(MaxAd ad) {
        if (owner.bannerListener != null) {
            owner.bannerListener.onAdExpanded(ad);
        }
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        if (owner.bannerListener != null) {
            owner.bannerListener.onAdHidden(ad);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {
        if (owner.bannerListener != null) {
            owner.bannerListener.onAdLoadFailed(adUnitId, error);
        }
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // Stop auto refresh while the banner view is not attached to a parent
        if (!owner.isVisible()) {
            owner.stopAutoRefresh();
        } else if (!owner.autoRefreshEnabled) {
            owner.startAutoRefresh();
        }

        // Relayed only after the refresh state is adjusted, so the caller sees the updated
        // autoRefreshEnabled.
        if (owner.bannerListener != null) {
            owner.bannerListener.onAdLoaded(ad);
        }
    }
}
