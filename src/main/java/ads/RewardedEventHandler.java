package ads;

/**
 * AdManager 的激励视频回调：转给 AdManager 的监听器，关闭后重新加载
 */
class RewardedEventHandler implements adapi.RewardedAdListener {
    /**
     * Same pattern as InterstitialAdEventHandler, for rewarded video.
     */
    final AdManager owner;

    RewardedEventHandler(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public void onClicked(adapi.RewardedAd ad) {
        if (owner.getRewardedListener() != null) {
            owner.getRewardedListener().onClicked(ad);
        }
    }

    @Override
    public void onRewarded(adapi.RewardedAd ad) {
        if (owner.getRewardedListener() != null) {
            owner.getRewardedListener().onRewarded(ad);
        }
    }

    @Override
    public void onShown(adapi.RewardedAd ad) {
        if (owner.getRewardedListener() != null) {
            owner.getRewardedListener().onShown(ad);
        }
    }

    /**
     * The listener hears the close before the reload starts; the reload runs even without a
     * listener.
     */
    @Override
    public void onClosed(adapi.RewardedAd ad) {
        if (owner.getRewardedListener() != null) {
            owner.getRewardedListener().onClosed(ad);
        }
        owner.reloadRewardedAds();
    }
}
