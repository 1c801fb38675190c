package ad.mediation;

import android.content.Context;

import ads.RewardedAd;
import ads.bridge.MaxTracker;

public class SecondaryRewardedVideoAd extends RewardedAd {
    public SecondaryRewardedVideoAd(Context context, String str) {
        super(context, str);
        setNetwork(codec.StringDecoder.decode(new byte[]{}, ""));
        MaxTracker.getInstance().setListener(new SecondaryRewardedVideoListener(this));
    }

    @Override
    public void showRewardedAd(String str) {
        setAdUnitId(str);
        MaxTracker.getInstance().showRewardedVideo(str);
    }

    @Override
    public boolean isReady() {
        return MaxTracker.getInstance().hasRewardedVideo("");
    }
}
