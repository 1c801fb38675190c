/*
 * Exposes one process-wide facade that the host app calls for ads, billing, analytics, crash
 * reporting, install referrer and network-option features, passing most calls straight to a static
 * or singleton component. init(Application, String) must run first: it stores the application in
 * SdkContext, loads ConfigManager and starts each component, and only its first call does any
 * work. init(Activity, ViewGroup) then attaches the banner and registers forwarder objects that
 * read this object's listener fields at event time, so the set...Listener methods may be called
 * before or after it. Lifecycle methods relay Activity callbacks, and net-option calls are made
 * only while SdkConfig.isZoneMatch() holds.
 */
package com.appsflyer.independent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import app.ads.AdEventListener;
import app.billing.BillingListener;
import com.appsflyer.netopt.netopt.NetOptManager;

import app.analytics.AdjustTracker;
import app.analytics.CrashReporter;
import app.analytics.Logger;
import app.analytics.MediationManager;
import app.analytics.SdkConfig;
import app.analytics2.AnalyticsSdk;
import app.billing.BillingConfig;
import app.billing.BillingFacade;
import app.stub.ConfigManager;
import ads.bridge.AdFacade;
import tracking.LtvTracker;
import referrer.InstallReferrerManager;
import decoder.StringDecoder;

import java.util.Map;

import org.json.JSONObject;

public class AppsFlyerLib {

    /**
     * Created eagerly when the class loads; with the private constructor this is the only
     * instance, so every caller and forwarder shares its listener fields and init state.
     */
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Guards init(Application, String). It is set only after ConfigManager.init() returns, so if
     * that call throws, a later init call runs the whole setup again.
     */
    private boolean isInit = false;
    /**
     * True when the app is built debuggable; set by init(Application, String) and false until
     * then. It only decides whether setNetOptConfig and setSdkConfig print their raw arguments.
     */
    private boolean mIsDebug;

    private AppsFlyerLib() {
        mIsDebug = false;
    }

    /**
     * Returns the shared instance; the init overloads and the chained setters return this same
     * object.
     */
    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void adFlyHideIconAd(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().adFlyHideIconAd(id);
    }

    public void adFlyShowIconAd(String adUnitId, int x, int y,
                                int width, int height, boolean isCentered) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().adFlyShowIconAd(adUnitId, x, y,
                width, height, isCentered);
    }

    public void adjustSetTrackEventTokenMap(Map<String, String> map) {
        AdjustTracker.setEventTokenMap(map);
    }

    public void adjustTrackEventByEventKey(String eventKey) {
        AdjustTracker.trackEvent(eventKey);
    }

    public void flatAdsHideIconAd(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().flatAdsHideIconAd(id);
    }

    public void flatAdsShowIconAd(String id, int x, int y,
                                  int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().flatAdsShowIconAd(id, x, y,
                width, height);
    }

    public String getInstallReferrer() {
        return InstallReferrerManager.getInstance().getInstallReferrer();
    }

    /**
     * Converts the micro-unit price to whole units by dividing by one million as a double, e.g.
     * 1990000 micros gives 1.99.
     */
    public double getBillingPriceAmount(String productId) {
        return BillingFacade.getPriceAmountMicros(productId) / 1000000.;
    }

    public long getBillingPriceAmountMicros(String productId) {
        return BillingFacade.getPriceAmountMicros(productId);
    }

    public String getBillingPriceCurrencyCode(String productId) {
        return BillingFacade.getPriceCurrencyCode(productId);
    }

    public String getProductPrice(String productId) {
        return BillingFacade.getProductPrice(productId);
    }

    public String getProductOriginalPrice(String productId) { return BillingFacade.getProductOriginalPrice(productId); }

    public boolean hasInterstitialAd(String id) {
        return AdFacade.getInstance().hasInterstitialAd(id);
    }

    public boolean hasRewardedVideo(String id) {
        return AdFacade.getInstance().hasRewardedVideo(id);
    }

    public void hideBannerAd() {
        AdFacade.getInstance().hideBannerAd();
    }

    public boolean isBillingInitSuccess() {
        return BillingFacade.isBillingInitSuccess();
    }

    public boolean isBillingTestPackName(Context context) {
        return BillingConfig.isBillingTestPackName(context);
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the application's flags, so the answer depends on how the
     * app was built, not on setVerboseLogging; context must not be null.
     */
    public boolean isDebug(Context context){
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void launchBillingFlow(String productId) {
        BillingFacade.launchBillingFlow(productId);
    }

    /**
     * Calls the two-argument init with a built-in request URL value; like that overload, it does
     * nothing after the first successful init.
     */
    public AppsFlyerLib init(Application application) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        return init(application, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Call after init(Application, String). Each of the four steps has its own try block, so a
     * failure in one, such as attaching the banner, is printed and the rest still run; the method
     * always returns this.
     */
    public AppsFlyerLib init(Activity activity, ViewGroup viewGroup){
        try{
            // Logs one event whose parameters are the fixed pairs built by ExtraParams.
            AnalyticsSdk.logEventWithMap(StringDecoder.decode(new byte[]{}, ""), new ExtraParams(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            AdFacade.getInstance().attachBanner(activity, viewGroup);
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // The forwarders hold this object rather than the listeners, so listeners set later
            // through setVideoAdListener and the other setters still receive events.
            AdFacade.getInstance().setRewardedListener(new VideoAdEventForwarder(this));
            AdFacade.getInstance().setInterstitialListener(new InterstitialAdEventForwarder(this));
            AdFacade.getInstance().setBannerListener(new BannerAdEventForwarder(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        try{
            // Billing is set up only here because it needs the Activity; BillingEventForwarder
            // relays its results to billingListener.
            BillingFacade.init(activity,new BillingEventForwarder(this));
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public void logAd(String eventName, String adPlatform, String adSource, String adFormat, String status,
                      double value, String currencyCode, String precision, String networkName, String adUnitName) {
        AnalyticsSdk.logAd(eventName, adPlatform, adSource, adFormat, status,
                value, currencyCode, precision, networkName, adUnitName);
    }

    public void logEffective() {
        AnalyticsSdk.logEffective();
    }

    public void logNormal(String eventName, String eventValue) {
        AnalyticsSdk.logNormal(eventName, eventValue);
    }

    public void logNormal(String eventName, JSONObject eventValue, boolean isPriority) {
        AnalyticsSdk.logNormal(eventName, eventValue, isPriority);
    }

    public void logNormalForJson(String eventName, String eventValue) {
        AnalyticsSdk.logNormalForJson(eventName, eventValue);
    }

    public void logRewardedAdBtnExposure(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().trackRewardedButtonExposure(id);
    }

    public void logUserEvent(String eventName, int eventValue) {
        AnalyticsSdk.logUserEvent(eventName, eventValue);
    }

    public void logUserInvite(String uid, String extraData) {
        AnalyticsSdk.logUserInvite(uid, extraData);
    }

    public void logUserStatus(String name, String status) {
        AnalyticsSdk.logUserStatus(name, status);
    }

    public String mediationSdk() {
        return MediationManager.mediationSdk();
    }

    public void okSpinHideIconAd(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().okSpinHideIconAd(id);
    }

    public boolean okSpinIsIconReady(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        return AdFacade.getInstance().okSpinIsIconReady(id);
    }

    public boolean okSpinIsInteractiveReady(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        return AdFacade.getInstance().okSpinIsInteractiveReady(id);
    }

    public void okSpinLoadIconAd(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().okSpinLoadIconAd(id);
    }

    public void okSpinOpenInteractive(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().okSpinOpenInteractive(id);
    }

    public void okSpinShowIconAd(String id, int x, int y,
                                 int width, int height) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().okSpinShowIconAd(id, x, y,
                width, height);
    }

    /**
     * Relayed to NetOptManager only while the zone check passes; otherwise the result goes
     * nowhere.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (SdkConfig.isZoneMatch()) {
            NetOptManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    /**
     * Billing teardown runs in every case; the net-option teardown only inside the zone.
     */
    public void onDestroy(Activity activity) {
        BillingFacade.destroy(activity);
        if (SdkConfig.isZoneMatch()) {
            NetOptManager.getInstance().onActivityDestroyed(activity);
        }
    }

    /**
     * This overload and the (long, String, String) one both notify analytics and then the
     * install-referrer manager; the single-string overload notifies billing only.
     */
    public void onLoginSuccess(String version, String customUserId) {
        AnalyticsSdk.onLoginSuccess(version, customUserId);
        InstallReferrerManager.getInstance().onLogin();
    }

    public void onUpdateLtv24HJson(String ltv24HJson){
        // do nothing
    }

    /**
     * Pauses fewer components than onResume resumes: billing and net-option have no pause step
     * here.
     */
    public void onPause(Activity activity) {
        CrashReporter.onPause(activity);
        AdjustTracker.onPause();
        MediationManager.onPause(activity);
    }

    /**
     * Call from each Activity's onResume; billing is resumed here along with crash reporting,
     * attribution and mediation.
     */
    public void onResume(Activity activity) {
        CrashReporter.onResume(activity);
        BillingFacade.onResume(activity);
        AdjustTracker.onResume();
        MediationManager.onResume(activity);
        if (SdkConfig.isZoneMatch()) {
            NetOptManager.getInstance().onActivityResumed(activity);
        }
    }

    public void onStart(Activity activity) {
        if (SdkConfig.isZoneMatch()) {
            NetOptManager.getInstance().onActivityStarted(activity);
        }
    }

    public void queryProductDetails(final String[] inApps, final String[] subscriptions) {
        BillingFacade.queryProductDetails(inApps, subscriptions);
    }

    public void queryPurchaseHistory() {
        BillingFacade.queryPurchaseHistory();
    }


    public void reportError(String errorMessage) {
        CrashReporter.reportError(errorMessage);
    }

    public void setAdsIconConfig(String config) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().applyIconAdConfig(config);
    }

    public void setAdsInterstitialConfig(String config) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().applyInterstitialConfig(config);
    }

    public void setAdsNewConfig(String config) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().applySdkConfig(config);
    }

    /**
     * The app key is printed only for debuggable builds; the config is applied only while the zone
     * check passes and is otherwise ignored, not kept for later.
     */
    public void setNetOptConfig(String appKey, String netOptConfig) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (mIsDebug) {
            Log.v(TAG, "" + appKey);
        }

        if (SdkConfig.isZoneMatch()) {
            NetOptManager.getInstance().setNetOptConfig(appKey, netOptConfig);
        }
    }

    public void setSdkConfig(String sdkConfig) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        if (mIsDebug) {
            Log.v(TAG, "" + sdkConfig);
        }

        // TextUtils.isEmpty is true for both null and an empty string, so either case saves an
        // empty value; any other text goes through saveValueIfNotEmpty.
        if (TextUtils.isEmpty(sdkConfig)) {
            ConfigManager.getInstance().saveValue("");
        } else {
            ConfigManager.getInstance().saveValueIfNotEmpty(sdkConfig);
        }
    }

    /**
     * Only switches Logger's debug output; mIsDebug keeps following the build flag.
     */
    public void setVerboseLogging(boolean isDebug) {
        Logger.setDebug(isDebug);
    }

    public void showBannerAd(int position) {
        AdFacade.getInstance().showBannerAd(position);
    }

    public void showInterstitialAd(String id) {
        AdFacade.getInstance().showInterstitialAd(id);
    }

    public void showMediationDebugger(Activity activity) {
        MediationManager.showMediationDebugger(activity);
    }

    public void showRewardedVideo(String id) {
        AdFacade.getInstance().showRewardedVideo(id);
    }

    /**
     * Builds a two-field JSON object, one field holding the given revenue, and hands its text to
     * MediationManager.forwardEvent; any exception from building or forwarding is swallowed.
     */
    public void testOnRevenue(double revenue) {
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            result.put(StringDecoder.decode(new byte[]{}, ""), revenue);
            MediationManager.forwardEvent(result.toString());
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * The request is recorded before the check, so it counts even when no ad is ready. When one
     * is, the show is posted to the main-thread handler and runs later, so true means an ad was
     * ready at the check, not that it was shown.
     */
    public boolean touchAndShowRewardedAd(String id) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        AdFacade.getInstance().trackRewardedRequest(id);
        if (AdFacade.getInstance().hasRewardedVideo(id)) {
            SdkContext.getHandler().post(new RewardedVideoShowTask(this, id));
            return true;
        }
        return false;
    }

    /**
     * Only toggles AnalyticsSdk debug mode and returns this for chaining; NetOptManager is not
     * touched.
     */
    public AppsFlyerLib useNetOpt(boolean isDebug) {
        AnalyticsSdk.setDebugEnabled(isDebug);
        return this;
    }

    /**
     * Replaces any earlier banner listener; it can be set before or after init(Activity,
     * ViewGroup) because the forwarder looks the field up on each event.
     */
    public AppsFlyerLib setBannerAdListener(AdEventListener bannerAdListener) {
        this.bannerAdListener = bannerAdListener;
        return this;
    }

    public AppsFlyerLib setInterstitialAdListener(AdEventListener interstitialAdListener) {
        this.interstitialAdListener = interstitialAdListener;
        return this;
    }

    public AppsFlyerLib setVideoAdListener(AdEventListener videoAdListener) {
        this.videoAdListener = videoAdListener;
        return this;
    }

    public AppsFlyerLib setBillingListener(BillingListener billingListener) {
        this.billingListener = billingListener;
        return this;
    }

    /**
     * Package-private so the forwarder classes can read them; each stays null until its setter
     * runs, and events that arrive while it is null are dropped.
     */
    AdEventListener bannerAdListener = null;
    AdEventListener interstitialAdListener = null;
    AdEventListener videoAdListener = null;
    BillingListener billingListener = null;

    /**
     * Overload that also passes account and profile identifiers to the billing flow.
     */
    public void launchBillingFlow(String productId, String accountId, String profileId) {
        BillingFacade.launchBillingFlow(productId, accountId, profileId);
    }

    public void onLoginSuccess(long accountId, String serverId, String platformName) {
        AnalyticsSdk.onLoginSuccess(accountId, serverId, platformName);
        InstallReferrerManager.getInstance().onLogin();
    }

    public void reportError(Context context, String errorMessage) {
        CrashReporter.reportError(context, errorMessage);
    }

    public void reportError(Context context, Throwable throwable) {
        CrashReporter.reportError(context, throwable);
    }

    /**
     * Unlike the other two onLoginSuccess overloads, this one hands the token to billing only,
     * with no analytics or install-referrer update.
     */
    public void onLoginSuccess(String oauthToken) {
        BillingFacade.onLoginSuccess(oauthToken);
    }

    /**
     * Only the first call does the setup; later calls return at once, so a different adsRequestUrl
     * passed then is ignored.
     */
    @Deprecated
    public AppsFlyerLib init(Application application, String adsRequestUrl) {
        if (isInit)
            return this;

        mIsDebug = isDebug(application);

        // SdkContext.setContext runs first because its new-day check reads Prefs through
        // getContext(), which needs the application just stored.
        SdkContext.setContext(application);
        ConfigManager.getInstance().init();
        isInit = true;

        // Logs the channel, app id, campaign and extras read from ConfigManager after its init
        // above.
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + ConfigManager.getInstance().getChannel());
        Logger.v(TAG, ConfigManager.getInstance().getAppId() + StringDecoder.decode(new byte[]{}, "")
                + ConfigManager.getInstance().getCampaign() + StringDecoder.decode(new byte[]{}, "")
                + ConfigManager.getInstance().getExtras().toString());
        // Components start in this fixed order; CrashReporter and AdjustTracker get the campaign
        // and app id loaded by ConfigManager, and NetOptManager starts only inside the zone.
        InstallReferrerManager.getInstance().init(application);
        AnalyticsSdk.init(application, adsRequestUrl);
        CrashReporter.init(application, ConfigManager.getInstance().getCampaign());
        AdjustTracker.init(application, ConfigManager.getInstance().getAppId());
        AdFacade.getInstance().start(application);
        if (SdkConfig.isZoneMatch()) {
            NetOptManager.getInstance().start(application);
        }
        LtvTracker.getInstance().init();
        return this;
    }
}
