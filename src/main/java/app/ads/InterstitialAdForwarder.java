/*
 * Forwards interstitial events from the SDK to AdManager.interstitialAdListener, reading the field
 * on each event and skipping the call while it is null. Show and click events are first passed to
 * AdManager.trackEvent, whether or not a listener is present.
 */
package app.ads;

class InterstitialAdForwarder implements AdEventListener {
    /**
     * Shared AdManager that holds the interstitial listener; the field is read fresh on each
     * callback.
     */
    final AdManager adManager;

    InterstitialAdForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(String adUnitId) {
        // Null until setInterstitialAdListener supplies a listener, and null again if it is later
        // given null.
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdLoaded(adUnitId);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdLoadFailed(adUnitId);
        }
    }

    @Override
    public void onAdShow(String adUnitId) {
        // Reported before the null check, so shows are tracked even with no listener.
        adManager.trackEvent(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""));
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdShow(adUnitId);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdClosed(adUnitId);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        // Clicks are tracked before being forwarded, matching onAdShow.
        adManager.trackEvent(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""));
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdClicked(adUnitId);
        }
    }

    @Override
    public void onAdRewarded(String adUnitId) {
        if (adManager.interstitialAdListener != null) {
            adManager.interstitialAdListener.onAdRewarded(adUnitId);
        }
    }
}
