/*
 * Relays banner ad callbacks from the ad bridge to the banner listener stored on the AppsFlyerLib
 * facade. It reads that field on every event, so a listener set after registration is used, and
 * while none is set each event is dropped. All six callbacks are forwarded, onAdRewarded included.
 */
package com.appsflyer.independent;

import ads.bridge.AdEventListener;

class BannerAdEventForwarder implements AdEventListener {

    final AppsFlyerLib appsFlyerLib;

    BannerAdEventForwarder(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdClicked(String adId) {
        // Read at call time; null means the app has not set a banner listener yet.
        if (appsFlyerLib.bannerAdListener != null) {
            appsFlyerLib.bannerAdListener.onAdClicked(adId);
        }
    }

    @Override
    public void onAdClosed(String adId) {
        if (appsFlyerLib.bannerAdListener != null) {
            appsFlyerLib.bannerAdListener.onAdClosed(adId);
        }
    }

    @Override
    public void onAdLoadFailed(String adId) {
        if (appsFlyerLib.bannerAdListener != null) {
            appsFlyerLib.bannerAdListener.onAdLoadFailed(adId);
        }
    }

    @Override
    public void onAdLoaded(String adId) {
        if (appsFlyerLib.bannerAdListener != null) {
            appsFlyerLib.bannerAdListener.onAdLoaded(adId);
        }
    }

    @Override
    public void onAdRewarded(String adId) {
        if (appsFlyerLib.bannerAdListener != null) {
            appsFlyerLib.bannerAdListener.onAdRewarded(adId);
        }
    }

    @Override
    public void onAdShow(String adId) {
        if (appsFlyerLib.bannerAdListener != null) {
            appsFlyerLib.bannerAdListener.onAdShow(adId);
        }
    }
}
