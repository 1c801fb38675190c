package ads;

import android.content.Context;

/**
 * 激励视频广告源的基类
 */
public abstract class RewardedAd extends adapi.RewardedAd {
    /**
     * Adds no members to adapi.RewardedAd.
     */
    public RewardedAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
