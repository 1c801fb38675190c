/*
 * Receives the result of one AppOpenAd.load started by fetchAd and stores a loaded ad in the
 * owner, where showAdIfAvailable finds it.
 */
package com.appsflyer.ad.ctrl.admob;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

@SuppressWarnings("ALL")
class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    final AdmobAppOpenAd owner;

    AppOpenLoadCallback(AdmobAppOpenAd owner) {
        this.owner = owner;
    }

    public void storeAd(AppOpenAd ad){
        owner.appOpenAd = ad;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd ad) {
        storeAd(ad);
    }

    /**
     * A failed load stores nothing, so the next start event triggers another fetch.
     */
    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

    }
}
