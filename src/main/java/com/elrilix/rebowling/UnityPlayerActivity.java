/*
 * Hosts the Unity player in an Android activity and connects it to the app's analytics, ads,
 * billing, network, sharing and keystore helpers. Android lifecycle callbacks, input events and
 * memory signals are forwarded to the UnityPlayer, and lifecycle changes are also announced to the
 * game through unityOnLifecycle. The many public rebowling_ methods are the surface the game calls
 * back into. Each one either returns a value synchronously, or posts a task to the UI thread
 * through runOnUiThread when the work touches views or SDK state. The static directorInitSuccess
 * flag gates the static UnitySendMessage helper until onCreate has built the player.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.MultiWindowSupport;
import com.unity3d.player.UnityPlayer;

import app.ads.AnalyticsManager;
import billing.ProductQuery;
import app.common.AnalyticsEvents;
import app.common.AppUtils;
import app.common.EventTimer;
import app.common.SystemUtils;
import app.common.VibrationUtils;
import crypto.KeystoreCipher;
import network.NetworkMonitor;
import app.offerwall.OfferwallManager;

import java.util.Locale;
import java.util.Map;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents {
    /**
     * Log tag shared by this activity's log calls; it is an instance field, so the static methods
     * below cannot use it.
     */
    String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Shared across every instance and the static UnitySendMessage; onCreate and
     * rebowling_directorInitSuccess set it to true, and nothing in this class sets it back to
     * false, so it stays true for the rest of the process once set.
     */
    public static boolean directorInitSuccess = false;

    protected UnityPlayer mUnityPlayer;

    /**
     * Created in initNetWork and unregistered in onDestroy only when non-null.
     */
    public NetworkChangedReceiver networkChangedReceiver;

    private void initAccountCheck() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * Builds the receiver and adds a listener to NetworkMonitor, so NetworkMonitor.init must
     * already have run; onCreate calls init first.
     */
    private void initNetWork() {
        networkChangedReceiver = new NetworkChangedReceiver(this);

        NetworkMonitor.addListener(new UnityMessageForwarder(this));
    }

    /**
     * Called from onCreate with the launch intent and from onNewIntent with later intents; it only
     * logs, and an intent without the extra is ignored.
     */
    private void receiverPushMessage(Intent intent) {
        String s = intent.getStringExtra(StringDecoder.decode(new byte[]{}, ""));
        if (s != null) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "")  + s);
        }
    }

    /**
     * Sends one event whose tag is an architecture label followed directly by the device model,
     * with no separator; the model part is left out when Build.MODEL is empty.
     */
    private void statisticsOsArch() {
        String arch = StringDecoder.decode(new byte[]{}, "");
        try {
            // SUPPORTED_64_BIT_ABIS exists only from API 21, so older devices keep the default
            // label; a non-empty list selects the 64-bit label.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                    arch = StringDecoder.decode(new byte[]{}, "");
                }
            }
        } catch (Exception e) {
            // Any failure while reading the ABI list replaces the label with a separate fallback
            // value instead of aborting the event.
            arch = StringDecoder.decode(new byte[]{}, "");
        }
        String model = "";
        if (TextUtils.isEmpty(Build.MODEL) == false) {
            model += Build.MODEL;
        }
        String tag = arch + model;
        EventTimer.onEvent(this, StringDecoder.decode(new byte[]{}, ""), tag);
    }

    @Override
    public void onUnityPlayerQuitted() {
    }

    @Override
    public void onUnityPlayerUnloaded() {
        // Sends the task to the background instead of finishing the activity when Unity unloads.
        moveTaskToBack(true);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_MULTIPLE events, such as multi-character input, go straight to Unity here;
        // every other key event takes the normal dispatch path, which reaches onKeyDown and
        // onKeyUp, and those also inject into Unity.
        if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
            return mUnityPlayer.injectEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replaces the stored intent so that later getIntent calls return this newest intent
        // rather than the launch one.
        setIntent(intent);
        receiverPushMessage(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The lifecycle message goes out before the resizable-window check, so the game hears
        // about every pause, even when the player keeps running.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        // When resizable windows are allowed, pausing and resuming move to onStop and onStart, so
        // the game keeps running while visible in split screen.
        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        mUnityPlayer.pause();
        AnalyticsManager.getInstance().onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // In resizable mode this skips the resume message, the resume event, the share check and
        // the analytics resume, because onStart resumes the player instead.
        if (MultiWindowSupport.getAllowResizableWindow(this)) {
            return;
        }
        mUnityPlayer.resume();
        // Sent after mUnityPlayer.resume so that the game is running when it gets the message.
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        calculateOnResume();
        // If a share flow timed out while the app was away, the game is told, with the timeout
        // result sent as a string; recycle then runs on every non-resizable resume, whether or not
        // a timeout was reported.
        if (ShareUtils.isShareTimedOut()) {
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), String.valueOf(ShareUtils.isShareTimedOut()));
        }
        ShareUtils.recycle();
        AnalyticsManager.getInstance().onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Mirror of onResume: this runs only when resizable windows are allowed, which makes
        // visibility rather than focus the signal that resumes Unity.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;

        mUnityPlayer.resume();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
        AnalyticsManager.getInstance().onStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with onStart; in non-resizable mode onPause has already paused the player, so this
        // returns early.
        if (!MultiWindowSupport.getAllowResizableWindow(this))
            return;
        mUnityPlayer.pause();
        unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Unity needs configuration changes such as rotation to relayout its surface.
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Unity uses focus changes to pause and resume its input and audio handling.
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent ev) {
        return mUnityPlayer.injectEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mUnityPlayer.injectEvent(ev);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mUnityPlayer.lowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        // Only the running-critical level reaches Unity; milder trim levels are handled by the
        // superclass alone.
        if (level == TRIM_MEMORY_RUNNING_CRITICAL) {
            mUnityPlayer.lowMemory();
        }
    }

    private void initFBEvent() {
    }

    @Override
    protected void onDestroy() {
        // All teardown sits in one try block, so an exception at any step (for example,
        // unregisterReceiver throwing for a receiver that was never registered) is printed, and
        // the steps after it are skipped.
        try {
            // Sent before quit, so the game receives it while the player still exists.
            unityOnLifecycle(StringDecoder.decode(new byte[]{}, ""));
            mUnityPlayer.quit();
            super.onDestroy();
            if (networkChangedReceiver != null) {
                unregisterReceiver(networkChangedReceiver);
            }
            AnalyticsManager.getInstance().onDestroy(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created lazily by rebowling_sendUID the first time a UID arrives, and then reused for the
     * life of this activity.
     */
    OfferwallManager mOfferWall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this runs before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Runs first, so the launch event and its start mark are recorded before any other setup
        // work.
        calculateLauncherPage();
        // Must precede initNetWork, which adds a listener to NetworkMonitor.
        NetworkMonitor.init(this);
        receiverPushMessage(getIntent());
        initNetWork();
        // Passing this as the lifecycle listener routes onUnityPlayerUnloaded and
        // onUnityPlayerQuitted back to this activity.
        mUnityPlayer = new UnityPlayer(this, this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();
        // Restores the last persisted user id (empty string by default) before the game has sent a
        // fresh one through rebowling_sendUID.
        App.UID = SystemUtils.getStringPref(this, StringDecoder.decode(new byte[]{}, ""), "");
        LoadingOverlay.getInstance().show(this, mUnityPlayer);
        // Schedules the overlay update 10000 ms (10 seconds) after the overlay is shown, on the
        // player view's handler.
        mUnityPlayer.postDelayed(new DelayedOverlayUpdateTask(this), 10000);
        statisticsOsArch();
        // From here on, the static UnitySendMessage forwards messages instead of dropping them.
        directorInitSuccess = true;
        // Resets a stored counter to 0 on every launch.
        SystemUtils.putIntPref(App.instance, StringDecoder.decode(new byte[]{}, ""), 0);
        // Ads are set up last, because they need the created UnityPlayer view.
        AnalyticsManager.getInstance().initAds(this, mUnityPlayer);
        AnalyticsManager.getInstance().enableUnityMessages();
    }

    /**
     * Static entry for code without an activity reference; calls made before onCreate sets the
     * flag are silently dropped rather than queued.
     */
    public static void UnitySendMessage(String methodName, String methodValue) {
        if (directorInitSuccess) {
            UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""), methodName, methodValue);
        }
    }

    /**
     * Records the launch event and marks its start time; a second event pair is recorded only when
     * ConfigFlags enables secondary events.
     */
    public void calculateLauncherPage() {
        EventTimer.onEvent(this, StringDecoder.decode(new byte[]{}, ""));
        EventTimer.markEventStart(this, StringDecoder.decode(new byte[]{}, ""));
        if (ConfigFlags.shouldLogSecondaryEvents()) {
            EventTimer.onEvent(this, StringDecoder.decode(new byte[]{}, ""));
            EventTimer.markEventStart(this, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Runs on each non-resizable resume and logs the primary event, plus the secondary one under
     * the same flag as calculateLauncherPage.
     */
    public void calculateOnResume() {
        EventTimer.onEvent(this, AnalyticsEvents.primaryEventName);
        if (ConfigFlags.shouldLogSecondaryEvents()) {
            EventTimer.onEvent(this, AnalyticsEvents.secondaryEventName);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // AnalyticsManager sees the result before the superclass does.
        AnalyticsManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * From here on, the rebowling_ methods delegate to ConfigFlags, EventTimer and
     * AnalyticsManager; those that return values run on the caller's thread.
     */
    public void rebowling_toast(String message) {
        ConfigFlags.toast(message);
    }

    public int rebowling_sdk_int() {
        return ConfigFlags.getSdkInt();
    }

    public String rebowling_umid() {
        return ConfigFlags.getUmid();
    }

    public void rebowling_onEvent(String eventKey) {
        EventTimer.onEvent(this, eventKey);
    }

    public void rebowling_onEventParam(String eventKey, String eventValue) {
        EventTimer.onEvent(this, eventKey, eventValue);
    }

    /**
     * The value is recorded with a null label.
     */
    public void rebowling_onEventValue(String key, int value) {
        EventTimer.onEventValue(this, key, null, value);
    }

    public void rebowling_onFBEvent(String eventName) {
    }

    public void rebowling_onFBEvent(String eventName, String eventValue) {
    }

    public void rebowling_onFBEvent(String eventName, double valueToSum) {
    }

    public void rebowling_onFBEvent(String eventName, double valueToSum, String parameters) {
    }

    public void rebowling_googleLogin() {
    }

    public void rebowling_facebookLogin() {
        AnalyticsManager.getInstance().setListener(null);
    }

    public void rebowling_firebaseSignOut() {
    }

    /**
     * The profile user id is stored in App.INVITE_CODE, not in App.UID.
     */
    public void rebowling_onProfileSignIn(String userId) {
        App.INVITE_CODE = userId;
    }

    public boolean rebowling_firebaseIsLogin() {
        return AnalyticsManager.getInstance().isReady();
    }

    public String rebowling_getFirebaseToken() {
        AnalyticsManager.getInstance().prepareAds();
        if (ConfigFlags.isReleaseBuild()) {
            return SystemUtils.getStringPref(this, StringDecoder.decode(new byte[]{}, ""), "");
        }
        return StringDecoder.decode(new byte[]{}, "");
    }

    public boolean rebowling_isNetworkAvailable() {
        return AppUtils.hasActiveNetwork(this);
    }

    public int rebowling_ver_code() {
        return ConfigFlags.getVersionCode();
    }

    public String rebowling_ver() {
        Log.e(TAG, ConfigFlags.getVersionName());
        return ConfigFlags.getVersionName();
    }

    public String rebowling_idfa() {
        return ConfigFlags.getIdfa();
    }

    public String rebowling_ids() {
        return ConfigFlags.getIds();
    }

    public String rebowling_cfc() {
        return ConfigFlags.getCfc();
    }

    public String rebowling_channel() {
        return ConfigFlags.channel();
    }

    public String rebowling_dev_fac() {
        return ConfigFlags.getDeviceManufacturer();
    }

    public String rebowling_dev_model() {
        return ConfigFlags.getDeviceModel();
    }

    /**
     * Maps build flags to a code: release gives 0, or 0 + 3 = 3 when it is also an internal test;
     * a non-release beta gives 1; anything else keeps the default 2. The beta flag is consulted
     * only for non-release builds.
     */
    public int rebowling_buildType() {
        int buildType = 2;
        if (ConfigFlags.isReleaseBuild()) {
            buildType = 0;
            if (ConfigFlags.isInternalTest()) {
                buildType += 3;
            }

        } else if (ConfigFlags.isBetaBuild()) {
            buildType = 1;
        }
        return buildType;
    }

    public String rebowling_aid() {
        return ConfigFlags.getAid();
    }

    public String rebowling_imsi() {
        return "";
    }

    public String rebowling_os_ver() {
        return ConfigFlags.getOsVersion();
    }

    public void rebowling_onUpdateLtv24HJson(String json) {
        // The show, hide and config methods below post their work with runOnUiThread; that runs at
        // once on the UI thread and is queued from any other thread.
        runOnUiThread(new UpdateLtvJsonTask(this, json));
    }

    public void rebowling_hideBannerAdView() {
        runOnUiThread(new HideBannerTask(this));
    }

    public void rebowling_hideSplashPage() {
        runOnUiThread(new HideSplashTask(this));
    }

    public void rebowling_showBannerAdView() {
        runOnUiThread(new ShowBannerTask(this));
    }

    public void rebowling_showInterstitialAd(String placementName) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + placementName);
        runOnUiThread(new ShowInterstitialAdTask(this, placementName));
    }

    public boolean rebowling_isVPN() {
        return ConfigFlags.isVpn();
    }

    public boolean rebowling_isProxy() {
        return ConfigFlags.isProxy();
    }

    public boolean rebowling_isRoot() {
        return ConfigFlags.isRoot();
    }

    public boolean rebowling_debug() {
        return ConfigFlags.isDebug();
    }

    /**
     * Logs immediately, then does the rest on the UI thread: it updates App.UID, informs analytics
     * and persists the id, so later launches can restore it in onCreate.
     */
    public void rebowling_sendUID(String uid) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + uid);
        runOnUiThread(() -> {
            App.UID = uid;
            AnalyticsManager.getInstance().onLoginSuccess(uid);
            SystemUtils.putStringPref(this, StringDecoder.decode(new byte[]{}, ""), uid);
            // The offerwall is created and initialised only once; later UIDs update the stored id
            // but do not rebuild it.
            if (mOfferWall == null) {
                mOfferWall = new OfferwallManager(this);
                mOfferWall.initialize();
            }
        });
    }

    /**
     * Non-release builds always get an empty string.
     */
    public String rebowling_hash() {
        if (ConfigFlags.isReleaseBuild()) {
            return ConfigFlags.hash();
        }
        return "";
    }

    public void rebowling_share(String msg) {
        ConfigFlags.share(msg);
    }

    public void rebowling_setTrackEventTokenMap(String json) {
        ConfigFlags.setTrackEventTokenMap(json);
    }

    public void rebowling_trackEventByEventKey(String eventId) {
        AnalyticsManager.getInstance().trackEvent(eventId);
    }

    public String rebowling_network() {
        return ConfigFlags.getNetworkType();
    }

    public void rebowling_openTayjor() {
        runOnUiThread(new ShowTapjoyOfferwallTask(this));
    }

    public void rebowling_openFyber() {
        runOnUiThread(new CloseOfferWallTask(this));
    }

    public void rebowling_openIronsource() {
        runOnUiThread(new ShowIronSourceOfferwallTask(this));
    }

    public String rebowling_lang() {
        return ConfigFlags.getLanguage();
    }

    public void rebowling_openMarket(String packageName, String pg) {
        runOnUiThread(new OpenTargetTask(this, packageName, pg));
    }

    public void rebowling_virateCancel() {
        runOnUiThread(() -> VibrationUtils.cancelVibration(this));
    }

    /**
     * Vibration runs on a new background thread, not the UI thread; cancellation, by contrast, is
     * posted to the UI thread.
     */
    public void rebowling_vibrate(long milliseconds, int amplitude) {
        new Thread(new VibrateTask(this, milliseconds, amplitude)).start();
    }

    /**
     * Deduplicates by storing only the most recent report's hash; an error is sent whenever its
     * hash differs from that stored value.
     */
    public void rebowling_reportError(String error) {
        Log.v(StringDecoder.decode(new byte[]{}, ""), error);
        // The same error is reported only once per app version.
        int hashCode = (rebowling_ver_code() + error).hashCode();
        // Example: with version code 12 and error "x", the key is "12x".hashCode(); a second "x"
        // is skipped, but "x", "y", "x" reports all three, because "y" overwrites the stored hash.
        if (hashCode != SystemUtils.getIntPref(App.instance, StringDecoder.decode(new byte[]{}, ""), 0)) {
            AnalyticsManager.getInstance().reportError(App.instance, error);
            SystemUtils.putIntPref(App.instance, StringDecoder.decode(new byte[]{}, ""), hashCode);
        }
    }

    public void rebowling_feedback(String msg) {
        runOnUiThread(new InviteDialogTask(this));
    }

    public void rebowling_rateStar() {
        runOnUiThread(new RateStarTask(this));
    }

    public boolean rebowling_checkAppInstalled(String pkgName) {
        return ConfigFlags.isAppInstalled(pkgName);
    }

    public void rebowling_copy(String label, String text) {
        ConfigFlags.copyToClipboard(label, text);
    }

    public void rebowling_openAppInGooglePlay() {
        runOnUiThread(new RateAppTask(this));
    }

    public void rebowling_openAppInGooglePlayByPg(String pg) {
        runOnUiThread(() -> ConfigFlags.openAppInGooglePlay(pg));
    }

    public void rebowling_openApp(String url) {
        runOnUiThread(() -> ConfigFlags.openApp(url));
    }

    public void rebowling_openWebPage(String url) {
        runOnUiThread(() -> ConfigFlags.openWebPage(url));
    }

    /**
     * Resolves the launcher label through its resource id; any failure is printed and yields an
     * empty string.
     */
    public String rebowling_getAppName() {
        try {
            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            // A label set as a literal rather than a resource leaves labelRes at 0, so getString
            // throws and the method returns "".
            int labelRes = packageInfo.applicationInfo.labelRes;
            return getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public void rebowling_logNormal(String event, String extra) {
        AnalyticsManager.getInstance().logNormal(event, extra);
    }

    public void rebowling_logUserStatus(String name, String status) {
        AnalyticsManager.getInstance().logUserStatus(name, status);
    }

    public void rebowling_logUserEvent(String name, int value) {
        AnalyticsManager.getInstance().logUserEvent(name, value);
    }

    public void rebowling_onLoginSuccess(long uid, String uplatform, String userId) {
        AnalyticsManager.getInstance().onLoginSuccess(uid, uplatform, userId);
    }

    public void rebowling_onLoginSuccess(String uid, String uplatform) {
        AnalyticsManager.getInstance().onLoginSuccess(uid, uplatform);
    }

    public void rebowling_logNormalForJson(String event, String json) {
        AnalyticsManager.getInstance().logNormalForJson(event, json);
    }

    public void rebowling_onEvent(String eventKey, Map<String, String> map) {
        EventTimer.onEvent(this, eventKey, map);
    }

    /**
     * Lets the game set the same static flag that onCreate sets.
     */
    public void rebowling_directorInitSuccess() {
        directorInitSuccess = true;
    }

    public void rebowling_setNetOptConfig(String configStr) {
    }

    public void rebowling_setNetOptConfig(String param, String configurationStr) {
        runOnUiThread(new SetNetOptConfigTask(this, param, configurationStr));
    }

    public void rebowling_setSdkConfig(String configStr) {
        runOnUiThread(new SetSdkConfigTask(this, configStr));
    }

    public void rebowling_setAdsNewConfig(String configStr) {
        runOnUiThread(new SetAdsNewConfigTask(this, configStr));
    }

    public void rebowling_setAdsInterstitialConfig(String configStr) {
        runOnUiThread(new SetAdsInterstitialConfigTask(this, configStr));
    }

    public void rebowling_setAdsIconConfig(String configStr) {
        runOnUiThread(new SetAdsIconConfigTask(this, configStr));
    }

    public void rebowling_logAd(String adPlatform, String adSource, String adFormat, String adUnitName, String impressionId, double currencyAmount) {
    }

    public void rebowling_updateApp(String infoStr) {
        runOnUiThread(new UpdateAppTask(this, infoStr));
    }

    public void rebowling_preLoadInterstitialAd(String placementName) {
        runOnUiThread(new NoopTask(this));
    }

    public void rebowling_flatAdsShowIconAd(String assetKey, int positionX, int positionY, int width, int height) {
        runOnUiThread(new FlatAdsShowIconAdTask(this, assetKey, positionX, positionY, width, height));
    }

    public void rebowling_flatAdsHideIconAd(String assetKey) {
        runOnUiThread(new FlatAdsHideIconAdTask(this, assetKey));
    }

    public void rebowling_gameStart(String gameExtra) {
        runOnUiThread(new GameStartTask(this, gameExtra));
    }

    public void rebowling_adFlyShowIconAd(String assetKey, int positionX, int positionY, int width, int height, boolean portrait) {
        runOnUiThread(new ShowIconAdTask(this, assetKey, positionX, positionY, width, height, portrait));
    }

    public void rebowling_adFlyHideIconAd(String assetKey) {
        runOnUiThread(new FlyHideIconAdTask(this, assetKey));
    }

    public void rebowling_okSpinLoadIconAd(String assetKey) {
        runOnUiThread(new SpinLoadIconAdTask(this, assetKey));
    }

    public void rebowling_okSpinShowIconAd(String assetKey, int positionX, int positionY, int width, int height) {
        runOnUiThread(new SpinShowIconAdTask(this, assetKey, positionX, positionY, width, height));
    }

    public void rebowling_okSpinHideIconAd(String assetKey) {
        runOnUiThread(new SpinHideIconAdTask(this, assetKey));
    }

    public void rebowling_okSpinOpenInteractive(String assetKey) {
        runOnUiThread(new SpinOpenInteractiveTask(this, assetKey));
    }

    /**
     * The ad-readiness and billing queries below answer synchronously on the calling thread.
     */
    public boolean rebowling_okSpinIsIconReady(String assetKey) {
        return AnalyticsManager.getInstance().okSpinIsIconReady(assetKey);
    }

    public boolean rebowling_okSpinIsInteractiveReady(String assetKey) {
        return AnalyticsManager.getInstance().okSpinIsInteractiveReady(assetKey);
    }

    public void rebowling_preLoadVideoAd(String placementName) {
        runOnUiThread(new HasRewardedVideoTask(this, placementName));
    }

    public void rebowling_showVideoAd(String placementName) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + placementName);
        runOnUiThread(new ShowRewardedVideoTask(this, placementName));
    }

    public boolean rebowling_isPreLoadIntersititialAd(String placementName) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") +placementName);
        return AnalyticsManager.getInstance().hasInterstitialAd(placementName);
    }

    public boolean rebowling_isPreLoadVideoAdSuccess(String placementName) {
        return AnalyticsManager.getInstance().hasRewardedVideo(placementName);
    }

    public void rebowling_logRewardedAdBtnExposure(String placementName) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + placementName);
        AnalyticsManager.getInstance().logRewardedAdBtnExposure(placementName);
    }

    public boolean rebowling_touchAndShowRewardedAd(String placementName) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "")+placementName);
        return AnalyticsManager.getInstance().touchAndShowRewardedAd(placementName);
    }

    public boolean rebowling_isBillingInitSuccess() {
        return AnalyticsManager.getInstance().isBillingInitSuccess();
    }

    public void rebowling_queryPurchaseHistory() {
        runOnUiThread(() -> AnalyticsManager.getInstance().queryPurchaseHistory());
    }

    public void rebowling_queryBillingPurchaseHistory() {
        runOnUiThread(() -> AnalyticsManager.getInstance().queryPurchaseHistory());
    }

    /**
     * Gson returns null for a null or empty string, so the argument must be a JSON object;
     * malformed JSON throws JsonSyntaxException inside the UI-thread runnable.
     */
    public void rebowling_queryBillingProductDetails(String jsonSkuDetails) {
        runOnUiThread(() -> {
            ProductQuery productQuery = App.getGson().fromJson(jsonSkuDetails, ProductQuery.class);
            AnalyticsManager.getInstance().queryProductDetails(productQuery.productType, productQuery.productIds);
        });
    }

    /**
     * The price getters read whatever AnalyticsManager holds for the product, so they depend on an
     * earlier product-details query.
     */
    public double rebowling_getBillingPriceAmount(String productId) {
        return AnalyticsManager.getInstance().getBillingPriceAmount(productId);
    }

    public String rebowling_getBillingProductPrice(String productId) {
        return AnalyticsManager.getInstance().getProductPrice(productId);
    }

    public String rebowling_getBillingProductOriginalPrice(String productId) {
        return AnalyticsManager.getInstance().getProductOriginalPrice(productId);
    }

    public String rebowling_getBillingPriceCurrencyCode(String productId) {
        return AnalyticsManager.getInstance().getBillingPriceCurrencyCode(productId);
    }

    public void rebowling_launchBillingFlow(String productId) {
        runOnUiThread(()-> AnalyticsManager.getInstance().launchBillingFlow(productId));
    }

    /**
     * The account and profile ids are passed to the billing flow unchanged.
     */
    public void rebowling_launchBillingFlowCustom(String productId, String obfuscatedAccountId, String obfuscatedProfileId) {
        runOnUiThread(()-> AnalyticsManager.getInstance().launchBillingFlow(productId, obfuscatedAccountId, obfuscatedProfileId));
    }

    public void rebowling_setAdConfig(String json) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + json);
    }

    public void rebowling_setAdLimitConfig(String json) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + json);
    }

    public void rebowling_setIntstitlAdInterval(int intstitlAdInterval) {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + intstitlAdInterval);
    }

    /**
     * Reads the default locale's country, which is an empty string when the locale has no region.
     */
    public String rebowling_getCountry() {
        return Locale.getDefault().getCountry();
    }

    public void rebowling_logEffective() {
        AnalyticsManager.getInstance().logEffective();
    }

    /**
     * Reverses rebowling_encryptedString. An empty key, an API level below 23, or any decryption
     * failure all yield an empty string.
     */
    public String rebowling_decryptedString(final String cacheKey, final String key, final String identity) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // Below API 23 this returns "" without calling KeystoreCipher, matching the encrypt side.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String original = KeystoreCipher.getInstance(App.instance).decrypt(key, null);
                // With a non-empty identity, the plaintext must end with the separator followed by
                // that identity; without an identity, the whole plaintext is returned, including
                // any suffix.
                if (!TextUtils.isEmpty(identity) && !TextUtils.isEmpty(original)) {
                    String identityStr = StringDecoder.decode(new byte[]{}, "")+identity;
                    if (!original.endsWith(identityStr)) {
                        return "";
                    }
                    // Example: plaintext value+sep+"u1" decrypted with identity "u1" gives value;
                    // with identity "u2", the endsWith check fails and the result is "".
                    return original.substring(0, original.lastIndexOf(identityStr));
                } else {
                    return original;
                }
            } catch (Exception e) {
                // Failures are logged and reported with the cacheKey attached, so the failing
                // entry can be identified.
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+cacheKey);
                AnalyticsManager.getInstance().reportError(App.instance, StringDecoder.decode(new byte[]{}, "")+cacheKey+StringDecoder.decode(new byte[]{}, "")+e.toString());
                e.printStackTrace();
            }
            return "";
        }
        return "";
    }

    /**
     * Appends the separator and identity before encrypting, so only a decrypt call with the same
     * identity recovers the value; below API 23, or on failure, the result is "".
     */
    public String rebowling_encryptedString(final String cacheKey, final String value, final String identity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                String temp = value;
                // This suffix is built from the same decode call as the one in
                // rebowling_decryptedString, which keeps the two methods symmetric.
                if (!TextUtils.isEmpty(identity)) {
                    temp += StringDecoder.decode(new byte[]{}, "")+identity;
                }
                return KeystoreCipher.getInstance(App.instance).encrypt(temp, null);
            } catch (Exception e) {
                Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "")+cacheKey);
                AnalyticsManager.getInstance().reportError(App.instance, StringDecoder.decode(new byte[]{}, "")+cacheKey+StringDecoder.decode(new byte[]{}, "")+e.toString());
                e.printStackTrace();
            }
            return "";
        }
        return "";
    }

    public void rebowling_setPlayerLevel(int playerLevel) {
    }

    public void rebowling_firetLevel(String level) {
    }

    public void rebowling_clickSubscribeBtn(String skuId) {
    }

    public void rebowling_clickInAppBtn(String skuId) {
    }

    public void rebowling_finishLevel(String level) {
    }

    public void rebowling_failLevel(String level) {
    }

    public void rebowling_accountKitTokenCheck(String message) {
    }

    /**
     * Reads a stored string preference, which is empty by default; rebowling_clearAdWords writes
     * an empty string to it.
     */
    public String rebowling_getAdWords() {
        return SystemUtils.getStringPref(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    public void rebowling_clearAdWords() {
        SystemUtils.putStringPref(this, StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Returns a fixed package string, with a suffix appended when AnalyticsManager reports a
     * billing test package.
     */
    public String rebowling_pg() {
        String packageName = StringDecoder.decode(new byte[]{}, "");
        // Billing test packages get an extra suffix.
        return AnalyticsManager.getInstance().isBillingTestPackName(this) ? packageName + StringDecoder.decode(new byte[]{}, "") : packageName;
    }

    /**
     * Sends straight to the game, without the directorInitSuccess gate that the static
     * UnitySendMessage applies.
     */
    public void unityOnLifecycle(String message) {
        UnityPlayer.UnitySendMessage(StringDecoder.decode(new byte[]{}, ""),StringDecoder.decode(new byte[]{}, ""), message);
    }
}
