/*
 * Receives full-screen events for one shown app open ad and feeds them back into its
 * AdmobAppOpenAd. Show and click events are reported through owner.logAd, with the unit id as both
 * source and unit name. A show also sets the shared isShowingAd flag. Dismissal clears the stored
 * ad and the flag, then loads the next ad so one is ready for the next foreground.
 */
package com.appsflyer.ad.ctrl.admob;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import text.StringDecoder;

@SuppressWarnings("ALL")
class AppOpenContentCallback extends FullScreenContentCallback {

    final AdmobAppOpenAd owner;

    AppOpenContentCallback(AdmobAppOpenAd owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The value is 0 and the currency and precision are empty, so the event carries no
        // revenue.
        this.owner.logAd(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                this.owner.adUnitId,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                0,
                "",
                "",
                StringDecoder.decode(new byte[]{}, ""),
                this.owner.adUnitId);
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        // The ad must be cleared before fetchAd, because fetchAd returns early while isAdAvailable
        // still sees an ad.
        this.owner.appOpenAd = null;
        AdmobAppOpenAd.isShowingAd = false;
        this.owner.fetchAd();
    }

    @Override
    public void onAdImpression() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        AdmobAppOpenAd.isShowingAd = true;
        this.owner.logAd(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                this.owner.adUnitId,
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                0,
                "",
                "",
                StringDecoder.decode(new byte[]{}, ""),
                this.owner.adUnitId);
    }

    /**
     * A failed show leaves appOpenAd set and isShowingAd false, so the same ad is tried again on
     * the next start event.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {

    }
}
