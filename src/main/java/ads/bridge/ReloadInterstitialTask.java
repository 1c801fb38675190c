/*
 * Retry step posted by InterstitialManager.scheduleRetry. It reloads whichever wrapper is current
 * when it runs and does nothing if there is none.
 */
package ads.bridge;

/**
 * delay task for reloading the interstitial ad
 *
 */
class ReloadInterstitialTask implements Runnable {
    final InterstitialManager owner;

    ReloadInterstitialTask(InterstitialManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.interstitialAd != null) {
            owner.interstitialAd.loadAd();
        }
    }
}
