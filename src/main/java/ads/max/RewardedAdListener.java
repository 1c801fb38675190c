/*
 * Relays all nine MAX rewarded-ad callbacks to the owner's listener when one is set. Four of them
 * are also reported through AdAnalytics.trackAd: click, display, hide and user reward. Load, load
 * failure, display failure, video start and video completion are only relayed.
 */
package ads.max;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import util.StringDecoder;

class RewardedAdListener implements MaxRewardedAdListener {
    final RewardedAd owner;

    RewardedAdListener(RewardedAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        // The caller's listener runs first, so an exception thrown there skips the analytics call.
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

    @Override
    public void onRewardedVideoCompleted(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onRewardedVideoCompleted(ad);
        }
    }

    @Override
    public void onRewardedVideoStarted(MaxAd ad) {
        if (owner.listener != null) {
            owner.listener.onRewardedVideoStarted(ad);
        }
    }

    /**
     * The reward object reaches only the caller's listener. Analytics receives just the ad.
     */
    @Override
    public void onUserRewarded(MaxAd ad, MaxReward reward) {
        if (owner.listener != null) {
            owner.listener.onUserRewarded(ad, reward);
        }
        AdAnalytics.trackAd(
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                ad
        );
    }
}
