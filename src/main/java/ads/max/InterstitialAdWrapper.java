package ads.max;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

/**
 * Wires its own forwarding and revenue listeners at construction. The outer listener can be null
 * until setListener, and events before that reach only analytics.
 */
public class InterstitialAdWrapper {
    private MaxInterstitialAd interstitialAd;

    MaxAdListener listener;

    public InterstitialAdWrapper(String adUnitId, Activity activity) {
        interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        interstitialAd.setListener(new InterstitialAdListener(this));
        interstitialAd.setRevenueListener(new InterstitialRevenueListener(this));
    }

    public boolean isReady() {
        return interstitialAd.isReady();
    }

    public void loadAd() {
        interstitialAd.loadAd();
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    /**
     * The placement is passed to the SDK with no readiness check here.
     */
    public void showAd(String placement) {
        interstitialAd.showAd(placement);
    }
}
