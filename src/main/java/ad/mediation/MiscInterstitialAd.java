/*
 * Adapts the static MediationMiscSdk interstitial calls to the InterstitialAd base type. The
 * constructor registers a MiscInterstitialListener that relays SDK events back to this object, and
 * showAd stores the placement as the ad unit id before asking the SDK to display it.
 */
package ad.mediation;

import android.content.Context;

import ads.InterstitialAd;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

public class MiscInterstitialAd extends InterstitialAd {
    public MiscInterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(codec.StringDecoder.decode(new byte[]{}, ""));
        MediationMiscSdk.setMiscInterstitialAdListener(new MiscInterstitialListener(this));
    }

    @Override
    public boolean isReady() {
        return MediationMiscSdk.hasInterstitialAd("");
    }

    @Override
    public void showAd(String placement) {
        setAdUnitId(placement);
        MediationMiscSdk.showInterstitialAd(placement);
    }
}
