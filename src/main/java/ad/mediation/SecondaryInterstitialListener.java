/*
 * Turns the manager's id-keyed AdEventListener callbacks into InterstitialAd listener calls on the
 * bound SecondaryInterstitialAd. Unlike the Misc listeners it receives only an ad id, so no
 * network is copied, and every handler ignores the id.
 */
package ad.mediation;

import ads.bridge.AdEventListener;

class SecondaryInterstitialListener implements AdEventListener {
    final SecondaryInterstitialAd interstitialAd;

    /**
     * Load results and rewards have no interstitial counterpart, so these three callbacks do
     * nothing.
     */
    @Override
    public void onAdLoadFailed(String adId) {
    }

    @Override
    public void onAdLoaded(String adId) {
    }

    @Override
    public void onAdRewarded(String adId) {
    }

    SecondaryInterstitialListener(SecondaryInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked(String adId) {
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdClicked(interstitialAd);
        }
    }

    @Override
    public void onAdClosed(String adId) {
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdClosed(interstitialAd);
        }
    }

    @Override
    public void onAdShow(String adId) {
        interstitialAd.onShown();
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdShow(interstitialAd);
        }
    }
}
