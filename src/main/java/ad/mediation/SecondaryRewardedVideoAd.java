package ad.mediation;

import android.content.Context;

import ads.RewardedAd;
import ads.bridge.RewardedVideoManager;

public class SecondaryRewardedVideoAd extends RewardedAd {
    public SecondaryRewardedVideoAd(Context context, String str) {
        super(context, str);
        setNetwork(codec.StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoManager.getInstance().setListener(new SecondaryRewardedVideoListener(this));
    }

    @Override
    public void showRewardedAd(String str) {
        setAdUnitId(str);
        RewardedVideoManager.getInstance().showRewardedVideo(str);
    }

    @Override
    public boolean isReady() {
        return RewardedVideoManager.getInstance().hasRewardedVideo("");
    }
}
