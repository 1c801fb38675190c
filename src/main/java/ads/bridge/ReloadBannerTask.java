package ads.bridge;

/**
 * delay task for reloading the interstitial ad
 *
 */
class ReloadBannerTask implements Runnable {
    final InterstitialManager owner;

    ReloadBannerTask(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.interstitialAd != null) {
            owner.interstitialAd.loadAd();
        }
    }
}
