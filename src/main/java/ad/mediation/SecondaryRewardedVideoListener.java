/*
 * Maps the manager's AdEventListener callbacks, which carry only an ad id, onto the RewardedAd
 * listener of the bound SecondaryRewardedVideoAd; the id is never read.
 */
package ad.mediation;

import ads.bridge.AdEventListener;

class SecondaryRewardedVideoListener implements AdEventListener {
    final SecondaryRewardedVideoAd rewardedAd;

    /**
     * Load success and load failure are not forwarded; both callbacks do nothing.
     */
    @Override
    public void onAdLoadFailed(String adId) {
    }

    @Override
    public void onAdLoaded(String adId) {
    }

    SecondaryRewardedVideoListener(SecondaryRewardedVideoAd secondaryRewardedVideoAd) {
        rewardedAd = secondaryRewardedVideoAd;
    }

    @Override
    public void onAdClicked(String adId) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdClicked(rewardedAd);
        }
    }

    @Override
    public void onAdClosed(String adId) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdClosed(rewardedAd);
        }
    }

    @Override
    public void onAdRewarded(String adId) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdRewarded(rewardedAd);
        }
    }

    @Override
    public void onAdShow(String adId) {
        // onShown is called on the ad even when no outer listener is attached; only the forwarding
        // depends on the null check.
        rewardedAd.onShown();
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdShow(rewardedAd);
        }
    }
}
