package adapi;

import android.content.Context;

/**
 * 广告管理器使用的激励视频：就绪、频次限制、展示、回调
 */
public abstract class RewardedAd extends ads2.RewardedAd {
    public RewardedAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    /**
     * Subclasses report whether an ad can be shown right now.
     */
    public abstract boolean isReady();

    public abstract void showRewardedAd(String placement);

    /**
     * Throws ClassCastException if the stored listener is not an adapi.RewardedAdListener.
     */
    @Override
    public RewardedAdListener getListener() {
        return (RewardedAdListener) super.getListener();
    }

    @Override
    public boolean isLoaded() {
        return isReady();
    }

    // 广告源在展示后自行重新加载
    @Override
    public void loadAd(String placement) {
    }

    /**
     * Reloads using the placement the base class already holds.
     */
    public void loadAd() {
        loadAd(getPlacement());
    }

    public boolean canShow() {
        return isReadyToShow();
    }

    public boolean willBeLimited() {
        return isNearLimit();
    }

    /**
     * Goes straight to the subclass show, with no readiness check here.
     */
    public void showVideo(String placement) {
        showRewardedAd(placement);
    }

    // 新的一天清零计数
    public void initAd() {
        resetCounts();
    }
}
