package mediation;

import android.content.Context;

/**
 * 插页广告（带频次限制），回调中使用的类型
 */
public abstract class InterstitialAd extends ads2.InterstitialAd {
    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }
}
