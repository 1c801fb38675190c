/*
 * Gives game code one shared entry point for analytics, ads, billing and lifecycle calls, and
 * relays results back to Unity. The single instance is built in the static block. Most methods
 * forward unchanged to the AppsFlyerLib singleton, to AdManager or to ServiceHub. initSdk should
 * run first: it stores the context that UnitySendMessage reads, resets the session clock and logs
 * an opening session event. initAds then registers listeners built with this instance and creates
 * the fallback listener used by setListener. UnitySendMessage only reaches Unity after
 * enableUnityMessages has been called.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.independent.AppsFlyerLib;
import com.elrilix.rebowling.ConfigFlags;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.json.JSONObject;

import app.service.ActionListener;
import app.service.ServiceHub;

public class AnalyticsManager {
    /**
     * The only instance. It is created in the static block, and the private constructor allows no
     * other.
     */
    private static final AnalyticsManager INSTANCE;
    /**
     * Log tag for UnitySendMessage, assigned in the static block before INSTANCE is created.
     */
    private static String TAG;
    /**
     * The Application passed to initSdk, null until then. UnitySendMessage reads it through
     * getContext.
     */
    Context context;
    /**
     * Cleared by showRewardedVideo before each show. It is package-private, so the listener
     * classes in this package that receive this instance can reach it.
     */
    boolean rewardGranted;
    /**
     * Fallback listener made by initListener at the end of initAds. It stays null before initAds,
     * so setListener(null) called earlier hands null to ServiceHub.
     */
    private ActionListener listener;
    /**
     * Start of the measured session. It is set at class load and reset in initSdk, and
     * logSessionDuration subtracts it from the current time.
     */
    private long startTime;
    /**
     * Gate for forwarding to Unity. It is false until enableUnityMessages, and nothing here sets
     * it back to false.
     */
    private boolean unityReady;

    private AnalyticsManager() {
        this.startTime = System.currentTimeMillis();
        this.unityReady = false;
        this.rewardGranted = false;
    }

    private void initListener() {
        this.listener = new UnityResultCallback(this);
    }

    /**
     * In debuggable builds the call is first logged, then it goes to the Unity player only when
     * unityReady is set. Any exception from the Unity call is discarded, so callers never see a
     * failure. initSdk must have run first, because isDebug reads the application info from the
     * stored context.
     */
    final void UnitySendMessage(final String methodName, final String message) {
        if (isDebug(this.getContext())) {
            Log.v(AnalyticsManager.TAG, StringTable.StringDecoder.e(new byte[]{}, "") + methodName + " " + message);
        }
        if (this.unityReady) {
            try {
                UnityPlayer.UnitySendMessage(StringTable.StringDecoder.e(new byte[]{}, ""), methodName, message);
            } catch (Exception ex) {
            }
        }
    }

    private Context getContext() {
        return this.context;
    }

    public static AnalyticsManager getInstance() {
        return AnalyticsManager.INSTANCE;
    }

    /**
     * Wraps the event name and the optional payload in a new JSON object and sends it through
     * logNormal with false. The payload is added only when it is non-null. Any JSON or SDK
     * exception is printed and never thrown.
     */
    public static void logEvent(final String eventName, final JSONObject jsonObject) {
        try {
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringTable.StringDecoder.e(new byte[]{}, ""), eventName);
            if (jsonObject != null) {
                jsonObject2.put(StringTable.StringDecoder.e(new byte[]{}, ""), jsonObject);
            }
            AppsFlyerLib.getInstance().logNormal(StringTable.StringDecoder.e(new byte[]{}, ""), jsonObject2, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application info, independent of ConfigFlags. The
     * context must be non-null.
     */
    public static boolean isDebug(final Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * The duration is the current time minus startTime. For example, startTime 1000 and now 61000
     * give 60000 ms, which falls inside the window logSessionEvent accepts and is attached. After
     * 3 minutes, 180000 ms is left out.
     */
    public void logSessionDuration(final String gameExtra) {
        this.logSessionEvent(StringTable.StringDecoder.e(new byte[]{}, ""), System.currentTimeMillis() - this.startTime, ConfigFlags.isDebugBuild());
    }

    public void trackEvent(final String eventKey) {
        AppsFlyerLib.getInstance().adjustTrackEventByEventKey(eventKey);
    }

    public void adFlyHideIconAd(final String id) {
        AppsFlyerLib.getInstance().adFlyHideIconAd(id);
    }

    public void adFlyShowIconAd(final String adUnitId, final int x, final int y, final int width, final int height, final boolean isCentered) {
        AppsFlyerLib.getInstance().adFlyShowIconAd(adUnitId, x, y, width, height, isCentered);
    }

    public void setTrackEventTokenMap(final Map<String, String> map) {
        AppsFlyerLib.getInstance().adjustSetTrackEventTokenMap(map);
    }

    /**
     * Resets startTime so the session is timed from SDK init rather than from class load. Verbose
     * SDK logging follows the debuggable flag. The context is stored only after init. The closing
     * event passes -1, so logSessionEvent adds no duration field.
     */
    public void initSdk(final Application application) {
        this.startTime = System.currentTimeMillis();
        AppsFlyerLib.getInstance().setVerboseLogging(isDebug(application));
        AppsFlyerLib.getInstance().init(application);
        this.context = application;
        this.logSessionEvent(StringTable.StringDecoder.e(new byte[]{}, ""), -1L, ConfigFlags.isDebugBuild());
    }

    public void flatAdsHideIconAd(final String id) {
        AppsFlyerLib.getInstance().flatAdsHideIconAd(id);
    }

    public void flatAdsShowIconAd(final String id, final int x, final int y, final int width, final int height) {
        AppsFlyerLib.getInstance().flatAdsShowIconAd(id, x, y, width, height);
    }

    public double getBillingPriceAmount(final String productId) {
        return AppsFlyerLib.getInstance().getBillingPriceAmount(productId);
    }

    public String getBillingPriceCurrencyCode(final String productId) {
        return AppsFlyerLib.getInstance().getBillingPriceCurrencyCode(productId);
    }

    public String getProductOriginalPrice(final String productId) {
        return AppsFlyerLib.getInstance().getProductOriginalPrice(productId);
    }

    public String getProductPrice(final String productId) {
        return AppsFlyerLib.getInstance().getProductPrice(productId);
    }

    public boolean hasInterstitialAd(final String adId) {
        return AdManager.getInstance().hasInterstitialAd(adId);
    }

    public boolean hasRewardedVideo(final String adId) {
        return AdManager.getInstance().hasRewardedVideo(adId);
    }

    public void hideBannerAd() {
        AdManager.getInstance().hideBannerAd();
    }

    public boolean isBillingInitSuccess() {
        return AppsFlyerLib.getInstance().isBillingInitSuccess();
    }

    public boolean isBillingTestPackName(final Context context) {
        return AppsFlyerLib.getInstance().isBillingTestPackName(context);
    }

    public void prepareAds() {
        ServiceHub.getInstance().prepareAds();
    }

    public void launchBillingFlow(final String productId) {
        AppsFlyerLib.getInstance().launchBillingFlow(productId);
    }

    public void logEffective() {
        AppsFlyerLib.getInstance().logEffective();
    }

    public void logNormal(final String eventName, final String eventValue) {
        AppsFlyerLib.getInstance().logNormal(eventName, eventValue);
    }

    public void logNormalForJson(final String eventName, final String eventValue) {
        AppsFlyerLib.getInstance().logNormalForJson(eventName, eventValue);
    }

    public void logRewardedAdBtnExposure(final String id) {
        AppsFlyerLib.getInstance().logRewardedAdBtnExposure(id);
    }

    public void logUserEvent(final String eventName, final int eventValue) {
        AppsFlyerLib.getInstance().logUserEvent(eventName, eventValue);
    }

    public void logUserInvite(final String uid, final String extraData) {
        AppsFlyerLib.getInstance().logUserInvite(uid, extraData);
    }

    public void logUserStatus(final String name, final String status) {
        AppsFlyerLib.getInstance().logUserStatus(name, status);
    }

    /**
     * Until this is called, UnitySendMessage only logs, in debuggable builds.
     */
    public void enableUnityMessages() {
        this.unityReady = true;
    }

    public boolean isReady() {
        return ServiceHub.getInstance().isReady();
    }

    public void showBannerAd() {
        AdManager.getInstance().showBannerAd(1);
    }

    public void okSpinHideIconAd(final String id) {
        AppsFlyerLib.getInstance().okSpinHideIconAd(id);
    }

    public boolean okSpinIsIconReady(final String id) {
        return AppsFlyerLib.getInstance().okSpinIsIconReady(id);
    }

    public boolean okSpinIsInteractiveReady(final String id) {
        return AppsFlyerLib.getInstance().okSpinIsInteractiveReady(id);
    }

    public void okSpinLoadIconAd(final String id) {
        AppsFlyerLib.getInstance().okSpinLoadIconAd(id);
    }

    public void okSpinOpenInteractive(final String id) {
        AppsFlyerLib.getInstance().okSpinOpenInteractive(id);
    }

    public void okSpinShowIconAd(final String id, final int x, final int y, final int width, final int height) {
        AppsFlyerLib.getInstance().okSpinShowIconAd(id, x, y, width, height);
    }

    /**
     * Both receivers get every result, the SDK first and ServiceHub second.
     */
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent intent) {
        AppsFlyerLib.getInstance().onActivityResult(activity, requestCode, resultCode, intent);
        ServiceHub.getInstance().onActivityResult(requestCode, resultCode, intent);
    }

    public void onDestroy(final Activity activity) {
        AppsFlyerLib.getInstance().onDestroy(activity);
    }

    public void onLoginSuccess(final String s, final String s2) {
        AppsFlyerLib.getInstance().onLoginSuccess(s, s2);
    }

    public void onPause(final Activity activity) {
        AppsFlyerLib.getInstance().onPause(activity);
    }

    public void onResume(final Activity activity) {
        AppsFlyerLib.getInstance().onResume(activity);
    }

    public void onStart(final Activity activity) {
        AppsFlyerLib.getInstance().onStart(activity);
    }

    public void onUpdateLtv24HJson(final String ltv24HJson) {
        AppsFlyerLib.getInstance().onUpdateLtv24HJson(ltv24HJson);
    }

    public void queryProductDetails(final String[] inApps, final String[] subscriptions) {
        AppsFlyerLib.getInstance().queryProductDetails(inApps, subscriptions);
    }

    public void queryPurchaseHistory() {
        AppsFlyerLib.getInstance().queryPurchaseHistory();
    }

    public void reportError(final Context context, final String errorMessage) {
        AppsFlyerLib.getInstance().reportError(context, errorMessage);
    }

    public void setAdsIconConfig(final String config) {
        AppsFlyerLib.getInstance().setAdsIconConfig(config);
    }

    public void setAdsInterstitialConfig(final String config) {
        AppsFlyerLib.getInstance().setAdsInterstitialConfig(config);
    }

    public void setAdsNewConfig(final String config) {
        AppsFlyerLib.getInstance().setAdsNewConfig(config);
    }

    public void setNetOptConfig(final String appKey, final String netOptConfig) {
        AppsFlyerLib.getInstance().setNetOptConfig(appKey, netOptConfig);
    }

    public void setSdkConfig(final String sdkConfig) {
        AppsFlyerLib.getInstance().setSdkConfig(sdkConfig);
    }

    public void showInterstitialAd(final String adId) {
        AdManager.getInstance().showInterstitialAd(adId);
    }

    /**
     * Clearing the flag before showing keeps a reward from an earlier video from counting for this
     * one.
     */
    public void showRewardedVideo(final String adId) {
        this.rewardGranted = false;
        AdManager.getInstance().showRewardedVideo(adId);
    }

    public boolean touchAndShowRewardedAd(final String id) {
        return AppsFlyerLib.getInstance().touchAndShowRewardedAd(id);
    }

    /**
     * Listeners are registered before AdManager.init, so callbacks raised during init already have
     * a target. initListener runs last, so the fallback listener exists only after this method
     * returns.
     */
    public void initAds(final Activity activity, final ViewGroup viewGroup) {
        AdManager.getInstance().setVideoAdListener(new UnityAdListener(this));
        AdManager.getInstance().setInterstitialAdListener(new UnityCloseListener(this));
        AdManager.getInstance().setBannerAdListener(new NoOpAdListener(this));
        AppsFlyerLib.getInstance().setBillingListener(new UnityBillingListener(this));
        AdManager.getInstance().init(activity, viewGroup);
        this.initListener();
    }

    public void launchBillingFlow(final String productId, final String accountId, final String profileId) {
        AppsFlyerLib.getInstance().launchBillingFlow(productId, accountId, profileId);
    }

    public void onLoginSuccess(final long n, final String s, final String s2) {
        AppsFlyerLib.getInstance().onLoginSuccess(n, s, s2);
    }

    public void onLoginSuccess(final String s) {
        AppsFlyerLib.getInstance().onLoginSuccess(s);
    }

    /**
     * A null argument is replaced by the fallback listener from initAds, and the result goes to
     * ServiceHub.
     */
    public void setListener(ActionListener listener) {
        if (listener == null) {
            listener = this.listener;
        }
        ServiceHub.getInstance().setListener(listener);
    }

    /**
     * Builds a JSON object holding the event name, the duration only when it is between 0 and
     * 120000 ms exclusive, and a true marker only for debug builds. logEvent then wraps it again.
     * For example, initSdk passes -1, which fails duration > 0, so no duration is added.
     */
    private void logSessionEvent(final String eventName, final long duration, final boolean isDebugBuild) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringTable.StringDecoder.e(new byte[]{}, ""), eventName);
            // Only durations between 0 and 2 minutes are attached
            if (duration > 0L && duration < 120000L) {
                jsonObject.put(StringTable.StringDecoder.e(new byte[]{}, ""), duration);
            }
            if (isDebugBuild) {
                jsonObject.put(StringTable.StringDecoder.e(new byte[]{}, ""), true);
            }
            logEvent(StringTable.StringDecoder.e(new byte[]{}, ""), jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static {
        AnalyticsManager.TAG = "";
        AnalyticsManager.TAG = StringTable.StringDecoder.e(new byte[]{}, "");
        // Created last, so TAG is already set. The constructor stamps startTime with the
        // class-load time.
        INSTANCE = new AnalyticsManager();
    }
}
