package ads;

/**
 * AdManager 的插页回调：转给 AdManager 的监听器，关闭后重新加载
 */
class InterstitialAdEventHandler implements adapi.InterstitialAdListener {
    final AdManager owner;

    InterstitialAdEventHandler(AdManager owner) {
        this.owner = owner;
    }

    /**
     * Each event goes to AdManager's listener only when one is set.
     */
    @Override
    public void onAdShow(adapi.InterstitialAd ad) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onAdShow(ad);
        }
    }

    @Override
    public void onAdClicked(adapi.InterstitialAd ad) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onAdClicked(ad);
        }
    }

    /**
     * The reload runs after the listener and also when no listener is set.
     */
    @Override
    public void onAdClosed(adapi.InterstitialAd ad) {
        if (owner.getInterstitialListener() != null) {
            owner.getInterstitialListener().onAdClosed(ad);
        }
        owner.reloadInterstitialAds();
    }
}
