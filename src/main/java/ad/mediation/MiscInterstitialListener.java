/*
 * Relays interstitial events from the SDK to the wrapping MiscInterstitialAd, and then to that
 * ad's own listener if one is set. Each handler first copies the network value of the event's
 * source ad onto the wrapper, so the outer listener receives the wrapper carrying that value.
 */
package ad.mediation;

import ads.InterstitialAd;
import ads.InterstitialAdListener;

class MiscInterstitialListener implements InterstitialAdListener {
    final MiscInterstitialAd interstitialAd;

    MiscInterstitialListener(MiscInterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onAdClosed(InterstitialAd interstitialAd) {
        this.interstitialAd.setNetwork(interstitialAd.getNetwork());
        if (this.interstitialAd.getListener() != null) {
            this.interstitialAd.getListener().onAdClosed(this.interstitialAd);
        }
    }

    @Override
    public void onAdShow(InterstitialAd interstitialAd) {
        this.interstitialAd.setNetwork(interstitialAd.getNetwork());
        // onShown runs on the wrapper even when no outer listener is set; only the forwarding
        // depends on the null check.
        this.interstitialAd.onShown();
        if (this.interstitialAd.getListener() != null) {
            this.interstitialAd.getListener().onAdShow(this.interstitialAd);
        }
    }

    @Override
    public void onAdClicked(InterstitialAd interstitialAd) {
        this.interstitialAd.setNetwork(interstitialAd.getNetwork());
        if (this.interstitialAd.getListener() != null) {
            this.interstitialAd.getListener().onAdClicked(this.interstitialAd);
        }
    }
}
