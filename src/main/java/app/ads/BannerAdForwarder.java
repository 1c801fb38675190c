/*
 * Forwards banner events from the SDK to the listener held in AdManager.bannerAdListener. Each
 * callback passes through only when that field is non-null. Show and click events are first
 * reported to AdManager.trackEvent, whether or not a listener is present.
 */
package app.ads;

class BannerAdForwarder implements AdEventListener {
    /**
     * Shared AdManager whose bannerAdListener is read anew on each event.
     */
    final AdManager adManager;

    BannerAdForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(String adUnitId) {
        // The field can be null before setBannerAdListener is called, or after it is called with
        // null.
        if (adManager.bannerAdListener != null) {
            adManager.bannerAdListener.onAdLoaded(adUnitId);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId) {
        if (adManager.bannerAdListener != null) {
            adManager.bannerAdListener.onAdLoadFailed(adUnitId);
        }
    }

    @Override
    public void onAdShow(String adUnitId) {
        // Tracking happens before the listener is checked, so it runs even when no listener is
        // set.
        adManager.trackEvent(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""));
        if (adManager.bannerAdListener != null) {
            adManager.bannerAdListener.onAdShow(adUnitId);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if (adManager.bannerAdListener != null) {
            adManager.bannerAdListener.onAdClosed(adUnitId);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        // Clicks are tracked in the same way as shows, ahead of the listener check.
        adManager.trackEvent(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""));
        if (adManager.bannerAdListener != null) {
            adManager.bannerAdListener.onAdClicked(adUnitId);
        }
    }

    @Override
    public void onAdRewarded(String adUnitId) {
        if (adManager.bannerAdListener != null) {
            adManager.bannerAdListener.onAdRewarded(adUnitId);
        }
    }
}
