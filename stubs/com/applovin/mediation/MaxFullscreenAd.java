package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the AppLovin MAX stand-in (the MAX SDK is not served): the shared body of the interstitial
 * and rewarded ads. An ad loads when asked; a shown ad reports displayed, revenue, (reward) and hidden
 * on the main looper, and must be loaded again before the next show.
 */
public abstract class MaxFullscreenAd {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final MaxAd ad;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private boolean ready = false;
    private boolean loading = false;

    protected MaxFullscreenAd(String adUnitId) {
        ad = new MaxAd(adUnitId);
    }

    protected void setAdListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Loads never fail here; MAX can report onAdLoadFailed, for example on no fill.
     */
    public void loadAd() {
        if (ready || loading) {
            return;
        }
        loading = true;
        HANDLER.post(() -> {
            loading = false;
            ready = true;
            if (listener != null) {
                listener.onAdLoaded(ad);
            }
        });
    }

    public void showAd() {
        showAd(null);
    }

    /**
     * placement is ignored here; MAX passes it on for reporting.
     */
    public void showAd(String placement) {
        if (!ready) {
            HANDLER.post(() -> {
                if (listener != null) {
                    listener.onAdDisplayFailed(ad, new MaxError("ad not ready"));
                }
            });
            return;
        }
        ready = false;
        HANDLER.post(() -> {
            if (listener != null) {
                listener.onAdDisplayed(ad);
            }
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
            if (listener instanceof MaxRewardedAdListener) {
                MaxRewardedAdListener rewardedListener = (MaxRewardedAdListener) listener;
                rewardedListener.onRewardedVideoStarted(ad);
                rewardedListener.onRewardedVideoCompleted(ad);
                rewardedListener.onUserRewarded(ad, new MaxReward());
            }
            if (listener != null) {
                listener.onAdHidden(ad);
            }
        });
    }
}
