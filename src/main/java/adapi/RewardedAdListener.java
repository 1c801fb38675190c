package adapi;

/**
 * 激励视频回调；广告源用 onAdClicked/onAdRewarded/onAdShow/onAdClosed 的写法回调，这里转到对应方法
 */
public interface RewardedAdListener extends ads2.RewardedAdListener {
    void onClicked(RewardedAd ad);

    void onRewarded(RewardedAd ad);

    void onShown(RewardedAd ad);

    void onClosed(RewardedAd ad);

    /**
     * This cast throws if the base ad is not an adapi.RewardedAd.
     */
    @Override
    default void onAdClicked(ads2.RewardedAd ad) {
        onClicked((RewardedAd) ad);
    }

    @Override
    default void onAdClosed(ads2.RewardedAd ad) {
        onClosed((RewardedAd) ad);
    }

    /**
     * These two take the adapi type, so they are overloads rather than overrides of the base
     * interface.
     */
    default void onAdRewarded(RewardedAd ad) {
        onRewarded(ad);
    }

    default void onAdShow(RewardedAd ad) {
        onShown(ad);
    }

    /**
     * Load outcomes are dropped; only show, click, reward and close reach the four methods above.
     */
    @Override
    default void onAdLoaded(ads2.RewardedAd ad) {
    }

    @Override
    default void onAdFailedToLoad(ads2.RewardedAd ad) {
    }
}
