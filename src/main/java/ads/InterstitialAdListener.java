package ads;

/**
 * 聚合SDK的插页广告回调
 */
public interface InterstitialAdListener {
    /**
     * Same three events as adapi.InterstitialAdListener, typed to this package's ad.
     */
    void onAdShow(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onAdClosed(InterstitialAd ad);
}
