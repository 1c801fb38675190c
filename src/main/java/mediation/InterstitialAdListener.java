package mediation;

/**
 * 插页广告回调；广告源用 onAdShow 的写法回调，这里转到 onAdShown
 */
public interface InterstitialAdListener extends adapi.InterstitialAdListener {
    void onAdShown(InterstitialAd ad);

    void onAdClicked(InterstitialAd ad);

    void onAdClosed(InterstitialAd ad);

    @Override
    default void onAdShow(adapi.InterstitialAd ad) {
        onAdShown((InterstitialAd) ad);
    }

    @Override
    default void onAdClicked(adapi.InterstitialAd ad) {
        onAdClicked((InterstitialAd) ad);
    }

    @Override
    default void onAdClosed(adapi.InterstitialAd ad) {
        onAdClosed((InterstitialAd) ad);
    }
}
