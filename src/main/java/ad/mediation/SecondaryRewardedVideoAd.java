/*
 * Routes rewarded-video calls through the RewardedVideoManager singleton. The constructor
 * registers a SecondaryRewardedVideoListener bound to this ad, showRewardedAd saves the placement
 * as the ad unit id and then asks the manager to show it, and isReady queries the manager.
 */
package ad.mediation;

import android.content.Context;

import ads.RewardedAd;
import ads.bridge.RewardedVideoManager;

public class SecondaryRewardedVideoAd extends RewardedAd {
    public SecondaryRewardedVideoAd(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(codec.StringDecoder.decode(new byte[]{}, ""));
        RewardedVideoManager.getInstance().setListener(new SecondaryRewardedVideoListener(this));
    }

    @Override
    public void showRewardedAd(String placement) {
        setAdUnitId(placement);
        RewardedVideoManager.getInstance().showRewardedVideo(placement);
    }

    @Override
    public boolean isReady() {
        return RewardedVideoManager.getInstance().hasRewardedVideo("");
    }
}
