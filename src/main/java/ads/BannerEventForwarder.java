/*
 * Relays every banner callback to the coordinator's bannerListener. The field is read on each
 * call, so a listener set after initAds still receives events, and while it is null the event is
 * dropped.
 */
package ads;

class BannerEventForwarder implements ads.bridge.AdEventListener {
    /**
     * Coordinator whose bannerListener field each callback reads.
     */
    final AdCoordinator owner;

    BannerEventForwarder(AdCoordinator owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(String networkName) {
        if (owner.bannerListener != null) owner.bannerListener.onAdClicked(networkName);
    }

    @Override
    public void onAdClosed(String networkName) {
        if (owner.bannerListener != null) owner.bannerListener.onAdClosed(networkName);
    }

    @Override
    public void onAdLoadFailed(String networkName) {
        if (owner.bannerListener != null) owner.bannerListener.onAdLoadFailed(networkName);
    }

    @Override
    public void onAdLoaded(String networkName) {
        if (owner.bannerListener != null) owner.bannerListener.onAdLoaded(networkName);
    }

    @Override
    public void onAdRewarded(String networkName) {
        if (owner.bannerListener != null) owner.bannerListener.onAdRewarded(networkName);
    }

    @Override
    public void onAdShow(String networkName) {
        if (owner.bannerListener != null) owner.bannerListener.onAdShow(networkName);
    }
}
