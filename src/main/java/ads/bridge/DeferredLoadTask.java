/*
 * Runnable that asks the owning RewardedVideoManager's loader to load again, if a loader exists.
 */
package ads.bridge;

/**
 * delay task for loadAd
 *
 */
class DeferredLoadTask implements Runnable {
    final RewardedVideoManager owner;

    DeferredLoadTask(RewardedVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.loader != null) {
            owner.loader.loadAd();
        }
    }
}
