/*
 * Wraps the static MediationMiscSdk rewarded-video calls in the RewardedAd base type. The
 * constructor registers a MiscRewardedVideoListener bound to this object, showRewardedAd saves the
 * placement as the ad unit id before showing, and isReady asks the SDK.
 */
package ad.mediation;

import android.content.Context;

import ads.RewardedAd;
import codec.StringDecoder;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

public class MiscRewardedVideoAd extends RewardedAd {
    public MiscRewardedVideoAd(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscVideoAdListener(new MiscRewardedVideoListener(this));
    }

    @Override
    public void showRewardedAd(String placement) {
        setAdUnitId(placement);
        MediationMiscSdk.showRewardedVideoAd(placement);
    }

    @Override
    public boolean isReady() {
        return MediationMiscSdk.hasRewardedVideoAd("");
    }
}
