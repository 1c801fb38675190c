package ads;

/**
 * Relays mediation interstitial events to the coordinator's listeners. It also turns a fallback
 * interstitial into rewarded events.
 */
class InterstitialEventForwarder implements mediation.InterstitialAdListener {
    final AdCoordinator owner;

    InterstitialEventForwarder(AdCoordinator owner) {
        this.owner = owner;
    }

    /**
     * In a fallback close, the rewarded listener hears reward and then close. The interstitial
     * listener then also gets its own close.
     */
    @Override
    public void onAdClosed(mediation.InterstitialAd ad) {
        // If this was the shown ad that was a fallback (shown instead of a requested
        // rewarded ad), simulate the success path of a rewarded ad:
        if (owner.showingRewardedFallback) {
            owner.reportEvent(util.StringDecoder.decode(new byte[]{}, ""),
                    util.StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getPlacement());
            if (owner.rewardedListener != null) {
                owner.rewardedListener.onAdRewarded(ad.getPlacement());
                owner.rewardedListener.onAdClosed(ad.getPlacement());
            }
        }

        if (owner.interstitialListener != null) {
            owner.interstitialListener.onAdClosed(ad.getPlacement());
        }
        // Recorded after both listeners have run.
        owner.markAdTime();
    }

    @Override
    public void onAdShown(mediation.InterstitialAd ad) {
        // If this was a shown ad that was a fallback (shown instead of a requested
        // rewarded ad), tell that the ad is shown:
        if (owner.showingRewardedFallback) {
            owner.reportEvent(util.StringDecoder.decode(new byte[]{}, ""),
                    util.StringDecoder.decode(new byte[]{}, ""), ad.getNetwork(), ad.getPlacement());
        }

        if (owner.interstitialListener != null) {
            owner.interstitialListener.onAdShow(ad.getPlacement());
        }
        // Shown and closed both update the last ad time; a click does not.
        owner.markAdTime();
    }

    @Override
    public void onAdClicked(mediation.InterstitialAd ad) {
        if (owner.interstitialListener != null) {
            owner.interstitialListener.onAdClicked(ad.getPlacement());
        }
    }
}
