package ads;

import android.content.Context;

/**
 * 激励视频广告源的基类
 */
public abstract class RewardedAd extends adapi.RewardedAd {
    public RewardedAd(Context context, String adUnitId) {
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
