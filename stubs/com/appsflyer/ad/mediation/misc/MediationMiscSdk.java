package com.appsflyer.ad.mediation.misc;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import ads.InterstitialAd;
import ads.InterstitialAdListener;
import ads.RewardedAd;
import ads.RewardedAdListener;

/**
 * Stand-in for the misc mediation SDK (AdFly, FlatAds and OKSpin icon and interactive ads, and its own
 * interstitial and rewarded ads; not served). It prints one line per config it is given. Its full-screen
 * ads are ready once an activity is attached; a show reports shown, (rewarded) and closed on the main
 * looper, naming as network the first entry of the priority list it was given. Icon ads are plain orange
 * views placed over the activity at x, y, width, height; an OKSpin icon shows once loaded; the interactive
 * ad is a full-screen view that a click closes.
 */
public class MediationMiscSdk {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private static Context context;
    private static Activity activity;
    private static String interstitialNetwork = "misc";
    private static String videoNetwork = "misc";
    private static InterstitialAdListener interstitialListener;
    private static RewardedAdListener videoListener;
    private static final Set<String> loadedIcons = new HashSet<>();
    private static final Map<String, View> shownViews = new HashMap<>();

    public static void init(Application app, Map<String, String> params, boolean newDay) {
        context = app;
    }

    public static void init(Activity act) {
        activity = act;
    }

    public static void setIconAdConfig(JSONArray config) {
        System.out.println("MediationMiscSdk.setIconAdConfig " + config);
    }

    public static void setAdsInterstitialPriority(JSONArray priority) {
        System.out.println("MediationMiscSdk.setAdsInterstitialPriority " + priority);
        interstitialNetwork = priority.optString(0, interstitialNetwork);
    }

    public static void setSdkPriority(JSONArray priority) {
        System.out.println("MediationMiscSdk.setSdkPriority " + priority);
        videoNetwork = priority.optString(0, videoNetwork);
    }

    public static void adFlyShowIconAd(String placementId, int x, int y, int width, int height, boolean flag) {
        showView(placementId, x, y, width, height);
    }

    public static void adFlyHideIconAd(String placementId) {
        hideView(placementId);
    }

    public static void flatAdsShowIconAd(String placementId, int x, int y, int width, int height) {
        showView(placementId, x, y, width, height);
    }

    public static void flatAdsHideIconAd(String placementId) {
        hideView(placementId);
    }

    public static void okSpinLoadIconAd(String placementId) {
        HANDLER.post(() -> loadedIcons.add(placementId));
    }

    public static void okSpinShowIconAd(String placementId, int x, int y, int width, int height) {
        if (okSpinIsIconReady(placementId)) {
            showView(placementId, x, y, width, height);
        }
    }

    public static void okSpinHideIconAd(String placementId) {
        hideView(placementId);
    }

    public static boolean okSpinIsIconReady(String placementId) {
        return loadedIcons.contains(placementId);
    }

    public static boolean okSpinIsInteractiveReady(String placementId) {
        return activity != null;
    }

    public static void okSpinOpenInteractive(String placementId) {
        if (okSpinIsInteractiveReady(placementId)) {
            View view = showView(placementId, 0, 0, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            view.setOnClickListener(v -> hideView(placementId));
        }
    }

    public static void setMiscInterstitialAdListener(InterstitialAdListener listener) {
        interstitialListener = listener;
    }

    public static boolean hasInterstitialAd(String placement) {
        return activity != null;
    }

    public static void showInterstitialAd(String placement) {
        if (!hasInterstitialAd(placement) || interstitialListener == null) {
            return;
        }
        InterstitialAd ad = new InterstitialAd(context, placement) {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void showAd(String placement) {
            }
        };
        ad.setNetwork(interstitialNetwork);
        HANDLER.post(() -> {
            interstitialListener.onAdShow(ad);
            interstitialListener.onAdClosed(ad);
        });
    }

    public static void setMiscVideoAdListener(RewardedAdListener listener) {
        videoListener = listener;
    }

    public static boolean hasRewardedVideoAd(String placement) {
        return activity != null;
    }

    public static void showRewardedVideoAd(String placement) {
        if (!hasRewardedVideoAd(placement) || videoListener == null) {
            return;
        }
        RewardedAd ad = new RewardedAd(context, placement) {
            @Override
            public boolean isReady() {
                return true;
            }

            @Override
            public void showRewardedAd(String placement) {
            }
        };
        ad.setNetwork(videoNetwork);
        HANDLER.post(() -> {
            videoListener.onAdShow(ad);
            videoListener.onAdRewarded(ad);
            videoListener.onAdClosed(ad);
        });
    }

    private static View showView(String placementId, int x, int y, int width, int height) {
        hideView(placementId);
        View view = new View(activity);
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        view.setTag(placementId);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.TOP | Gravity.START);
        params.leftMargin = x;
        params.topMargin = y;
        activity.addContentView(view, params);
        shownViews.put(placementId, view);
        return view;
    }

    private static void hideView(String placementId) {
        View view = shownViews.remove(placementId);
        if (view != null) {
            ViewParent parent = view.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(view);
            }
        }
    }
}
