package ad.mediation;

import ads.bridge.AdEventListener;

class SecondaryInterstitialListener implements AdEventListener {
    final SecondaryInterstitialAd interstitialAd;

    @Override
    public void onAdLoadFailed(String s) {
    }

    @Override
    public void onAdLoaded(String s) {
    }

    @Override
    public void onAdRewarded(String s) {
    }

    SecondaryInterstitialListener(SecondaryInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClicked(String s) {
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdClicked(interstitialAd);
        }
    }

    @Override
    public void onAdClosed(String s) {
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdClosed(interstitialAd);
        }
    }

    @Override
    public void onAdShow(String s) {
        interstitialAd.onShown();
        if (interstitialAd.getListener() != null) {
            interstitialAd.getListener().onAdShow(interstitialAd);
        }
    }
}
