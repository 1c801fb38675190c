/*
 * Relays rewarded-video callbacks from the ad bridge to the video listener stored on the
 * AppsFlyerLib facade. The field is read on every event, so a listener set later is used, and
 * while none is set each event is dropped. onAdRewarded is the callback that reports a completed
 * reward.
 */
package com.appsflyer.independent;

import ads.bridge.AdEventListener;

class VideoAdEventForwarder implements AdEventListener {

    final AppsFlyerLib appsFlyerLib;

    VideoAdEventForwarder(AppsFlyerLib appsFlyerLib) {
        this.appsFlyerLib = appsFlyerLib;
    }

    @Override
    public void onAdClicked(String adId) {
        // Read at call time; null means no video listener has been set.
        if (appsFlyerLib.videoAdListener != null) {
            appsFlyerLib.videoAdListener.onAdClicked(adId);
        }
    }

    @Override
    public void onAdClosed(String adId) {
        if (appsFlyerLib.videoAdListener != null) {
            appsFlyerLib.videoAdListener.onAdClosed(adId);
        }
    }

    @Override
    public void onAdLoadFailed(String adId) {
        if (appsFlyerLib.videoAdListener != null) {
            appsFlyerLib.videoAdListener.onAdLoadFailed(adId);
        }
    }

    @Override
    public void onAdLoaded(String adId) {
        if (appsFlyerLib.videoAdListener != null) {
            appsFlyerLib.videoAdListener.onAdLoaded(adId);
        }
    }

    @Override
    public void onAdRewarded(String adId) {
        if (appsFlyerLib.videoAdListener != null) {
            appsFlyerLib.videoAdListener.onAdRewarded(adId);
        }
    }

    @Override
    public void onAdShow(String adId) {
        if (appsFlyerLib.videoAdListener != null) {
            appsFlyerLib.videoAdListener.onAdShow(adId);
        }
    }
}
