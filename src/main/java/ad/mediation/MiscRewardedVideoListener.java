/*
 * Forwards rewarded-video events from the SDK to the wrapping MiscRewardedVideoAd and on to its
 * listener. Every handler copies the source ad's network onto the wrapper before forwarding. Each
 * handler also checks for a null listener, so an event that arrives before a listener is attached
 * updates the network and is then dropped.
 */
package ad.mediation;

import ads.RewardedAd;
import ads.RewardedAdListener;

class MiscRewardedVideoListener implements RewardedAdListener {

    /**
     * The wrapper that events are re-addressed to; the outer listener always receives this object,
     * never the SDK's source ad.
     */
    final MiscRewardedVideoAd rewardedAd;

    MiscRewardedVideoListener(MiscRewardedVideoAd rewardedAd) {
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void onAdClicked(RewardedAd rewardedAd) {
        this.rewardedAd.setNetwork(rewardedAd.getNetwork());
        if (this.rewardedAd.getListener() != null) {
            this.rewardedAd.getListener().onAdClicked(this.rewardedAd);
        }
    }

    @Override
    public void onAdRewarded(RewardedAd rewardedAd) {
        this.rewardedAd.setNetwork(rewardedAd.getNetwork());
        if (this.rewardedAd.getListener() != null) {
            this.rewardedAd.getListener().onAdRewarded(this.rewardedAd);
        }
    }

    @Override
    public void onAdShow(RewardedAd rewardedAd) {
        this.rewardedAd.setNetwork(rewardedAd.getNetwork());
        this.rewardedAd.onShown();
        if (this.rewardedAd.getListener() != null) {
            this.rewardedAd.getListener().onAdShow(this.rewardedAd);
        }
    }

    @Override
    public void onAdClosed(RewardedAd rewardedAd) {
        this.rewardedAd.setNetwork(rewardedAd.getNetwork());
        if (this.rewardedAd.getListener() != null) {
            this.rewardedAd.getListener().onAdClosed(this.rewardedAd);
        }
    }
}
