package ad.mediation;

import ads.bridge.AdEventListener;

class SecondaryRewardedVideoListener implements AdEventListener {
    final SecondaryRewardedVideoAd rewardedAd;

    @Override
    public void onAdLoadFailed(String s) {
    }

    @Override
    public void onAdLoaded(String s) {
    }

    SecondaryRewardedVideoListener(SecondaryRewardedVideoAd secondaryRewardedVideoAd) {
        rewardedAd = secondaryRewardedVideoAd;
    }

    @Override
    public void onAdClicked(String s) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdClicked(rewardedAd);
        }
    }

    @Override
    public void onAdClosed(String s) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdClosed(rewardedAd);
        }
    }

    @Override
    public void onAdRewarded(String s) {
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdRewarded(rewardedAd);
        }
    }

    @Override
    public void onAdShow(String s) {
        rewardedAd.onShown();
        if (rewardedAd.getListener() != null) {
            rewardedAd.getListener().onAdShow(rewardedAd);
        }
    }
}
