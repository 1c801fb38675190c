package ads.bridge;

/**
 * delay task for hideBanner when setAdunityId
 *
 */
class HideBannerTask implements Runnable {
    final BannerManager owner;

    HideBannerTask(BannerManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.hideBannerAd();
    }
}
