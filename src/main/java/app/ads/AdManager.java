/*
 * Single shared entry point for ads: init starts the AppsFlyerLib SDK with the activity and banner
 * container, then registers three forwarders for video, interstitial and banner events. Query and
 * show calls pass straight through to the SDK. Each forwarder reads this class's listener field
 * for its ad type when an event arrives, so a listener set after init still receives later events.
 * The class also keeps a per-session count of video shows and a daily show count that is written
 * to preferences through SystemUtils.
 */
package app.ads;

import android.app.Activity;
import android.text.format.DateUtils;
import android.view.ViewGroup;

import com.appsflyer.independent.AppsFlyerLib;
import com.elrilix.rebowling.App;

import app.common.SystemUtils;

public class AdManager {
    private static final String TAG = B.StringDecoder.e(new byte[]{}, "");
    private static final AdManager INSTANCE = new AdManager();
    /**
     * Package-private so the forwarders can read them; a null field means events of that ad type
     * reach no listener.
     */
    AdEventListener bannerAdListener;
    AdEventListener interstitialAdListener;
    AdEventListener videoAdListener;
    private String lastAdId;
    /**
     * Incremented by countShown on each video show and cleared by incrementDailyCount.
     */
    private int sessionShowCount;
    /**
     * Starts at 0 and is raised only by incrementDailyCount; isUnderDailyLimit compares it with 5,
     * so 4 gives true and 5 gives false.
     */
    private int dailyShowCount;

    private AdManager() {
        this.bannerAdListener = null;
        this.interstitialAdListener = null;
        this.videoAdListener = null;
        this.lastAdId = "";
        this.sessionShowCount = 0;
        this.dailyShowCount = 0;
    }

    /**
     * The SDK is initialized before any listener is registered, and the video, interstitial and
     * banner forwarders are then registered in that order.
     */
    public void init(Activity activity, ViewGroup adViewContainer) {
        AppsFlyerLib.getInstance().init(activity, adViewContainer);
        registerVideoListener(activity);
        registerInterstitialListener(activity);
        registerBannerListener(activity, adViewContainer);
    }

    private void registerBannerListener(Activity activity, ViewGroup adViewContainer) {
        AppsFlyerLib.getInstance().setBannerAdListener(new BannerAdForwarder(this));
    }

    private void registerInterstitialListener(Activity activity) {
        AppsFlyerLib.getInstance().setInterstitialAdListener(new InterstitialAdForwarder(this));
    }

    private void registerVideoListener(Activity activity) {
        AppsFlyerLib.getInstance().setVideoAdListener(new VideoAdForwarder(this));
    }

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public boolean hasInterstitialAd(String adId) {
        return AppsFlyerLib.getInstance().hasInterstitialAd(adId);
    }

    public boolean hasRewardedVideo(String adId) {
        return AppsFlyerLib.getInstance().hasRewardedVideo(adId);
    }

    public void showInterstitialAd(String adId) {
        AppsFlyerLib.getInstance().showInterstitialAd(adId);
    }

    public void showRewardedVideo(String adId) {
        AppsFlyerLib.getInstance().showRewardedVideo(adId);
    }

    public void hideBannerAd() {
        AppsFlyerLib.getInstance().hideBannerAd();
    }

    public void showBannerAd(int position) {
        AppsFlyerLib.getInstance().showBannerAd(position);
    }

    public void setBannerAdListener(AdEventListener adEventListener) {
        this.bannerAdListener = adEventListener;
    }

    public void setInterstitialAdListener(AdEventListener adEventListener) {
        this.interstitialAdListener = adEventListener;
    }

    public void setVideoAdListener(AdEventListener adEventListener) {
        this.videoAdListener = adEventListener;
    }

    /**
     * Called by VideoAdForwarder on each video show, before its event is tracked.
     */
    void countShown() {
        this.sessionShowCount++;
    }

    /**
     * Clears the session counter, raises the daily counter and writes the new daily value to
     * preferences under a fixed key, so the stored value matches memory after each call.
     */
    private void incrementDailyCount() {
        this.sessionShowCount = 0;
        this.dailyShowCount++;
        SystemUtils.putIntPref(App.instance, B.StringDecoder.e(new byte[]{}, ""), this.dailyShowCount);
    }

    private boolean isUnderDailyLimit() {
        return this.dailyShowCount < 5;
    }

    // Compares day numbers since the epoch; stores the current time when the day has changed.
    private boolean resetDailyCountIfNewDay() {
        long time = System.currentTimeMillis();
        // A missing stored time reads as 0, which is day 0, so on a fresh install the first call
        // returns true and stores the time.
        long lastTime = SystemUtils.getLongPref(App.instance, B.StringDecoder.e(new byte[]{}, ""), 0);
        // Integer division gives whole days since the epoch, so days change at UTC midnight: a
        // stored time of 86,400,000 (day 1) and a current time of 172,799,999 (day 1) give false,
        // while 172,800,000 (day 2) gives true.
        if (((int) (lastTime / DateUtils.DAY_IN_MILLIS)) == ((int) (time / DateUtils.DAY_IN_MILLIS))) {
            return false;
        }
        // The time is written only when the day has changed, so the stored value marks the first
        // check made on each day.
        SystemUtils.putLongPref(App.instance, B.StringDecoder.e(new byte[]{}, ""), time);
        return true;
    }

    void trackEvent(String category, String action, String value) {
    }
}
