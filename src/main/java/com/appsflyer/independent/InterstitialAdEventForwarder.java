/*
 * Relays interstitial ad callbacks from the ad bridge to the interstitial listener stored on the
 * AppsFlyerLib facade. The field is read on every event, so a listener set after init(Activity,
 * ViewGroup) is still used, and while none is set each event is dropped. All six callbacks are
 * forwarded, onAdRewarded included.
 */
package com.appsflyer.independent;

import ads.bridge.AdEventListener;

class InterstitialAdEventForwarder implements AdEventListener {

    final AppsFlyerLib appsFlyerLib;

    InterstitialAdEventForwarder(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdClicked(String adId) {
        // Checked per event; a listener removed by passing null stops delivery at once.
        if (appsFlyerLib.interstitialAdListener != null) {
            appsFlyerLib.interstitialAdListener.onAdClicked(adId);
        }
    }

    @Override
    public void onAdClosed(String adId) {
        if (appsFlyerLib.interstitialAdListener != null) {
            appsFlyerLib.interstitialAdListener.onAdClosed(adId);
        }
    }

    @Override
    public void onAdLoadFailed(String adId) {
        if (appsFlyerLib.interstitialAdListener != null) {
            appsFlyerLib.interstitialAdListener.onAdLoadFailed(adId);
        }
    }

    @Override
    public void onAdLoaded(String adId) {
        if (appsFlyerLib.interstitialAdListener != null) {
            appsFlyerLib.interstitialAdListener.onAdLoaded(adId);
        }
    }

    @Override
    public void onAdRewarded(String adId) {
        if (appsFlyerLib.interstitialAdListener != null) {
            appsFlyerLib.interstitialAdListener.onAdRewarded(adId);
        }
    }

    @Override
    public void onAdShow(String adId) {
        if (appsFlyerLib.interstitialAdListener != null) {
            appsFlyerLib.interstitialAdListener.onAdShow(adId);
        }
    }
}
