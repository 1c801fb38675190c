/*
 * Relays MAX banner view events to the owning BannerManager's listener, with an empty placement id
 * because there is only one banner. Each callback checks for a null listener first. Collapse,
 * expand and display-failure events are ignored. A load failure also sets owner.adLoadFailed, so
 * the next showBannerAd recycles and reloads instead of showing.
 */
package ads.bridge;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import codec.StringDecoder;

/**
 * innerAdListener
 *
 */
class BannerAdListener implements MaxAdViewAdListener { // 广告回调监听器
    /**
     * The listener is read through owner on every callback, so a later BannerManager.setListener
     * takes effect without re-registering.
     */
    final BannerManager owner;

    BannerAdListener(BannerManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdClicked("");
        }
    }

    @Override
    public void onAdCollapsed(MaxAd maxAd) {
        // banner has no method
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // banner has no method
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdShow("");
        }
    }

    @Override
    public void onAdExpanded(MaxAd maxAd) {
        // banner has no method
    }

    @Override
    public void onAdHidden(MaxAd maxAd) {
        // 广告隐藏时的回调
        if (owner.listener != null) {
            owner.listener.onAdClosed("");
        }
    }

    @Override
    public void onAdLoadFailed(String unitId, MaxError maxError) {
        // The flag is set before the listener hears of the failure, so a showBannerAd call made
        // from that listener already sees it.
        owner.adLoadFailed = true;
        // 广告加载失败时的回调
        Log.e(StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "") + maxError.getAdLoadFailureInfo());
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed("");
        }
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded("");
        }
    }
}
