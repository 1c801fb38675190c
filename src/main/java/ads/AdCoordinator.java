/*
 * Singleton that fronts the ad stack. initAds starts AppLovin mediation, the rewarded and
 * interstitial managers and the banner, and registers forwarders that pass SDK callbacks on to the
 * listeners set on this object. A rewarded request falls back to an interstitial when AdManager
 * has no rewarded video ready. The showingRewardedFallback flag then tells
 * InterstitialEventForwarder to report that interstitial as a reward. Three apply methods parse
 * JSON config strings and pass source and priority arrays to AdManager and MediationMiscSdk, while
 * reportEvent sends nested JSON events to AnalyticsSdk.
 */
package ads;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import app.analytics.Logger;
import app.analytics.MediationManager;
import app.analytics.SdkConfig;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import ads.bridge.BannerManager;
import ads.bridge.InterstitialManager;
import ads.bridge.RewardedVideoManager;

import app.analytics2.AnalyticsSdk;

public class AdCoordinator {

    private static String TAG = util.StringDecoder.decode(new byte[]{}, "");
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final AdCoordinator instance = new AdCoordinator();

    private AdCoordinator() {
    }

    /**
     * Each flag turns true only after a non-empty array has been passed on, and from then on its
     * apply method returns early.
     */
    private boolean sdkConfigApplied = false;
    private boolean iconConfigApplied = false;
    private boolean interstitialConfigApplied = false;

    /**
     * Set just before an interstitial is shown in place of a rewarded video and cleared by
     * showInterstitialAd; InterstitialEventForwarder reads it on show and on close to report the
     * fallback and grant the reward.
     */
    boolean showingRewardedFallback = false;

    /**
     * Package-visible so the forwarders can read them on every callback; while a field is null,
     * events of that kind are dropped.
     */
    ads.bridge.AdEventListener bannerListener = null;
    ads.bridge.AdEventListener interstitialListener = null;
    ads.bridge.AdEventListener rewardedListener = null;

    /**
     * Epoch milliseconds of the last interstitial show or close, 0 until the first one.
     */
    private long lastAdTime = 0L;

    /**
     * Called by InterstitialEventForwarder after an interstitial is shown and after it is closed.
     */
    final void markAdTime() {
        lastAdTime = new Date().getTime();
    }

    private void initInterstitialAds(Activity activity) {
        InterstitialManager.getInstance().init(activity);
        // The forwarder is registered after the manager is initialised, so interstitial callbacks
        // reach this coordinator's listeners.
        AdManager.getInstance().setInterstitialListener(new InterstitialEventForwarder(this));
    }

    private void initRewardedAds(Activity activity) {
        RewardedVideoManager.getInstance().init(activity);
        AdManager.getInstance().setRewardedListener(new RewardedEventForwarder(this));
    }

    public static AdCoordinator getInstance() {
        return instance;
    }

    /**
     * Builds an inner object that always holds the event and holds detail, network and placement
     * only when they are neither null nor empty. It wraps that object under a second key beside a
     * fixed pair and sends the result. For example, reportEvent(e, null, null, "p") yields an
     * inner object with two entries. Any JSON or SDK exception is printed and swallowed, so
     * tracking never interrupts showing an ad.
     */
    final void reportEvent(String event, String detail, String network, String placement) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject data = new JSONObject();
            data.put(util.StringDecoder.decode(new byte[]{}, ""), event);
            if (!TextUtils.isEmpty(detail)) {
                data.put(util.StringDecoder.decode(new byte[]{}, ""), detail);
            }
            if (!TextUtils.isEmpty(network)) {
                data.put(util.StringDecoder.decode(new byte[]{}, ""), network);
            }
            if (!TextUtils.isEmpty(placement)) {
                data.put(util.StringDecoder.decode(new byte[]{}, ""), placement);
            }

            jsonObject.put(util.StringDecoder.decode(new byte[]{}, ""), util.StringDecoder.decode(new byte[]{}, ""));
            jsonObject.put(util.StringDecoder.decode(new byte[]{}, ""), data);
            AnalyticsSdk.logJsonEvent(util.StringDecoder.decode(new byte[]{}, ""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getLastAdTime() {
        return lastAdTime;
    }

    public boolean hasInterstitialAd(String placement) {
        return AdManager.getInstance().hasInterstitialAd(placement);
    }

    public boolean hasRewardedVideo(String placement) {
        // Also true when only an interstitial is ready, which matches the fallback taken in
        // showRewardedVideo.
        return AdManager.getInstance().hasRewardedVideo(placement) || hasInterstitialAd(placement);
    }

    public void hideBannerAd() {
        BannerManager.getInstance().hideBannerAd();
    }

    /**
     * Returns at once on empty data or once the icon config has been applied. It needs
     * SdkConfig.isScopeAll and the key to be present, then passes a non-empty array on. Parse
     * errors are swallowed and leave the flag false, so a later call can try again.
     */
    public void applyIconAdConfig(String data) {
        Log.v(TAG, util.StringDecoder.decode(new byte[]{}, ""));
        Logger.v(TAG, util.StringDecoder.decode(new byte[]{}, "") + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (iconConfigApplied) {
            return;
        }

        try {
            JSONObject dataOb = new JSONObject(data);
            if (SdkConfig.isScopeAll() && dataOb.has(util.StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray icon = dataOb.optJSONArray(util.StringDecoder.decode(new byte[]{}, ""));
                if (icon != null && icon.length() > 0) {
                    Log.v(TAG, util.StringDecoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setIconAdConfig(icon);
                    iconConfigApplied = true;
                }
            }
        } catch (Exception e) {

        }
    }

    public void trackInterstitialRequest(String placement) {
        reportEvent(util.StringDecoder.decode(new byte[]{}, ""), null, null, placement);
    }

    /**
     * Same choice as showRewardedVideo, but without reporting the request event first.
     */
    public void showAdPreferRewarded(String placement) {
        // Falls back to an interstitial when no rewarded video is available
        if (AdManager.getInstance().hasRewardedVideo(placement)) {
            AdManager.getInstance().showRewardedVideo(placement);
        } else {
            // Set before the show call so the flag is already in place when the interstitial
            // callbacks arrive.
            showingRewardedFallback = true;
            AdManager.getInstance().showInterstitialAd(placement);
        }
    }

    public void trackRewardedRequest(String placement) {
        reportEvent(util.StringDecoder.decode(new byte[]{}, ""), null, null, placement);
    }

    public void trackRewardedButtonExposure(String placement) {
        reportEvent(util.StringDecoder.decode(new byte[]{}, ""), null, null, placement);
    }

    /**
     * Both keys must be present. Only a non-empty source array sets the flag, so a call that
     * passes only a priority array can be repeated, and that priority is set again each time.
     * Malformed JSON is swallowed with no effect.
     */
    public void applyInterstitialConfig(String data) {
        Log.v(TAG, util.StringDecoder.decode(new byte[]{}, ""));
        Logger.v(TAG, util.StringDecoder.decode(new byte[]{}, "") + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (interstitialConfigApplied) {
            return;
        }

        try {
            JSONObject dataOb = new JSONObject(data);
            if (SdkConfig.isScopeAll() && dataOb.has(util.StringDecoder.decode(new byte[]{}, "")) && dataOb.has(util.StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray source = dataOb.optJSONArray(util.StringDecoder.decode(new byte[]{}, ""));
                JSONArray priority = dataOb.optJSONArray(util.StringDecoder.decode(new byte[]{}, ""));
                if (source != null && source.length() > 0) {
                    Log.v(TAG, util.StringDecoder.decode(new byte[]{}, ""));
                    AdManager.getInstance().loadInterstitialConfig(source);
                    interstitialConfigApplied = true;
                }

                if (priority != null && priority.length() > 0) {
                    Log.v(TAG, util.StringDecoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setAdsInterstitialPriority(priority);
                }
            }
        } catch (Exception e) {

        }
    }

    public void showBannerAd(int pos) {
        BannerManager.getInstance().showBannerAd(pos);
    }

    public void showInterstitialAd(String placement) {
        // Cleared so a plainly requested interstitial is not mistaken for a rewarded fallback when
        // its callbacks arrive.
        showingRewardedFallback = false;
        AdManager.getInstance().showInterstitialAd(placement);
    }

    public void showRewardedVideo(String placement) {
        // The request is reported before the rewarded-or-interstitial choice, so it is logged even
        // when the fallback is taken.
        reportEvent(util.StringDecoder.decode(new byte[]{}, ""), null, null, placement);
        // Falls back to an interstitial when no rewarded video is available
        if (AdManager.getInstance().hasRewardedVideo(placement)) {
            AdManager.getInstance().showRewardedVideo(placement);
        } else {
            showingRewardedFallback = true;
            AdManager.getInstance().showInterstitialAd(placement);
        }
    }

    /**
     * Follows the same pattern as applyInterstitialConfig: the source array goes to AdManager as
     * rewarded config and sets the flag, and the priority array goes to MediationMiscSdk as SDK
     * priority.
     */
    public void applySdkConfig(String data) {
        Log.v(TAG, util.StringDecoder.decode(new byte[]{}, ""));
        Logger.v(TAG, util.StringDecoder.decode(new byte[]{}, "") + data);
        if (TextUtils.isEmpty(data)) {
            return;
        }
        if (sdkConfigApplied) {
            return;
        }

        try {
            JSONObject dataOb = new JSONObject(data);
            if (SdkConfig.isScopeAll() && dataOb.has(util.StringDecoder.decode(new byte[]{}, "")) && dataOb.has(util.StringDecoder.decode(new byte[]{}, ""))) {
                JSONArray source = dataOb.optJSONArray(util.StringDecoder.decode(new byte[]{}, ""));
                JSONArray priority = dataOb.optJSONArray(util.StringDecoder.decode(new byte[]{}, ""));
                if (source != null && source.length() > 0) {
                    Log.v(TAG, util.StringDecoder.decode(new byte[]{}, ""));
                    AdManager.getInstance().loadRewardedConfig(source);
                    sdkConfigApplied = true;
                }

                if (priority != null && priority.length() > 0) {
                    Log.v(TAG, util.StringDecoder.decode(new byte[]{}, ""));
                    MediationMiscSdk.setSdkPriority(priority);
                }
            }
        } catch (Exception e) {

        }
    }

    private void showBannerInternal(Activity activity, ViewGroup viewGroup) {
        // setListener returns the manager, which lets attach be chained to place the banner in the
        // given container.
        BannerManager.getInstance().setListener(new BannerEventForwarder(this)).attach(activity, viewGroup);
    }

    /**
     * The setters may be called before or after initAds, because the forwarders read these fields
     * each time an event arrives.
     */
    public void setRewardedListener(ads.bridge.AdEventListener rewardedListener) {
        this.rewardedListener = rewardedListener;
    }

    public void setInterstitialListener(ads.bridge.AdEventListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public void setBannerListener(ads.bridge.AdEventListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    /**
     * Mediation is initialised first, then rewarded and interstitial ads, and finally the banner
     * is attached to the container.
     */
    public void initAds(Activity activity, ViewGroup container) {
        MediationManager.initAppLovin(activity);

        initRewardedAds(activity);
        initInterstitialAds(activity);
        showBannerInternal(activity, container);
    }

}
