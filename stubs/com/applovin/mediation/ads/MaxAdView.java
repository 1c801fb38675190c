package com.applovin.mediation.ads;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for AppLovin MAX's banner view (the MAX SDK is not served): a plain dark grey view that loads
 * when asked and reports displayed and revenue when its refresh starts while loaded, on the main looper;
 * a destroyed view reports nothing more.
 */
public class MaxAdView extends FrameLayout {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final MaxAd ad;
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean loaded = false;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        setBackgroundColor(Color.DKGRAY);
        ad = new MaxAd(adUnitId);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void loadAd() {
        HANDLER.post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    /**
     * One display only; MAX keeps refreshing on a timer.
     */
    public void startAutoRefresh() {
        HANDLER.post(() -> {
            if (!loaded) {
                return;
            }
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
    }

    /**
     * Does nothing here; MAX pauses the banner's refresh.
     */
    public void stopAutoRefresh() {
    }

    public void destroy() {
        loaded = false;
        listener = null;
        revenueListener = null;
    }
}
