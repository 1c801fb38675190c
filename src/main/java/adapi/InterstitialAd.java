package adapi;

import android.content.Context;

/**
 * 广告管理器使用的插页广告：就绪、频次限制、回调
 */
public abstract class InterstitialAd extends mediation.InterstitialAd {
    /**
     * Null until setListener is called; nothing here checks it.
     */
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public abstract boolean isReady();

    /**
     * Loaded means ready; the base class notion of loading is not used.
     */
    @Override
    public boolean isLoaded() {
        return isReady();
    }

    // 广告源在展示后自行重新加载
    public void loadAd() {
    }

    /**
     * Delegates to the inherited readiness and frequency-limit check.
     */
    public boolean canShow() {
        return isReadyToShow();
    }

    /**
     * True when the next show would hit the inherited limit.
     */
    public boolean willBeLimited() {
        return isNearLimit();
    }

    // 新的一天清零计数
    public void initAd() {
        resetCounts();
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public InterstitialAdListener getListener() {
        return listener;
    }
}
