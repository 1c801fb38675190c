package ads;

import android.content.Context;

/**
 * 插页广告源的基类
 */
public abstract class InterstitialAd extends adapi.InterstitialAd {
    /**
     * Adds no members to adapi.InterstitialAd.
     */
    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
