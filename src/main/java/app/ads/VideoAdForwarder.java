/*
 * Forwards rewarded-video events from the SDK to AdManager.videoAdListener, skipping the call
 * while that field is null. Showing also raises AdManager's session show count, and both show and
 * click events go to AdManager.trackEvent first.
 */
package app.ads;

class VideoAdForwarder implements AdEventListener {
    /**
     * Shared AdManager that holds the video listener and the show counters this class updates.
     */
    final AdManager adManager;

    VideoAdForwarder(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onAdLoaded(String adUnitId) {
        // The listener is optional, so a null check guards every forwarded event.
        if (adManager.videoAdListener != null) {
            adManager.videoAdListener.onAdLoaded(adUnitId);
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId) {
        if (adManager.videoAdListener != null) {
            adManager.videoAdListener.onAdLoadFailed(adUnitId);
        }
    }

    @Override
    public void onAdShow(String adUnitId) {
        // Counting comes first, so the session count rises on every show, even with no listener
        // set.
        adManager.countShown();
        adManager.trackEvent(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""));
        if (adManager.videoAdListener != null) {
            adManager.videoAdListener.onAdShow(adUnitId);
        }
    }

    @Override
    public void onAdClosed(String adUnitId) {
        if (adManager.videoAdListener != null) {
            adManager.videoAdListener.onAdClosed(adUnitId);
        }
    }

    @Override
    public void onAdClicked(String adUnitId) {
        // Clicks are tracked but not counted; only shows change the session count.
        adManager.trackEvent(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""));
        if (adManager.videoAdListener != null) {
            adManager.videoAdListener.onAdClicked(adUnitId);
        }
    }

    @Override
    public void onAdRewarded(String adUnitId) {
        // The reward is forwarded as is; any use of it is left to the listener.
        if (adManager.videoAdListener != null) {
            adManager.videoAdListener.onAdRewarded(adUnitId);
        }
    }
}
