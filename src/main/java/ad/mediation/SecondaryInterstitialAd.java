/*
 * Routes interstitial calls through the InterstitialManager singleton. isReady and showAd query
 * and drive that manager, and the constructor hands it a SecondaryInterstitialListener tied to
 * this ad so the manager's events come back here.
 */
package ad.mediation;

import android.content.Context;

import ads.InterstitialAd;
import ads.bridge.InterstitialManager;

public class SecondaryInterstitialAd extends InterstitialAd {
    @Override
    public boolean isReady() {
        return InterstitialManager.getInstance().hasInterstitialAd("");
    }

    public SecondaryInterstitialAd(Context context, String adUnitId) {
        super(context, adUnitId);
        setNetwork(codec.StringDecoder.decode(new byte[]{}, ""));
        InterstitialManager.getInstance().setListener(new SecondaryInterstitialListener(this));
    }

    @Override
    public void showAd(String placement) {
        setAdUnitId(placement);
        InterstitialManager.getInstance().showInterstitialAd(placement);
    }
}
