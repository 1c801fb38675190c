package ads;

/**
 * 聚合SDK的激励视频回调
 */
public interface RewardedAdListener {
    /**
     * Callbacks of the mediation SDK for rewarded video, each with the ad concerned.
     */
    void onAdShow(RewardedAd ad);

    void onAdClicked(RewardedAd ad);

    void onAdRewarded(RewardedAd ad);

    void onAdClosed(RewardedAd ad);
}
