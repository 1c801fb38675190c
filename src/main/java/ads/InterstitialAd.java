package ads;

import android.content.Context;

/**
 * 插页广告源的基类
 */
public abstract class InterstitialAd extends adapi.InterstitialAd {
    public InterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    // 记录本次展示的广告位
    public void setAdUnitId(String placement) {
        setPlacement(placement);
    }

    public void onShown() {
        recordImpression();
    }

    public void setCap(int cap) {
        setTotalLimit(cap);
    }

    public void setRate(int rate) {
        setSessionLimit(rate);
    }
}
