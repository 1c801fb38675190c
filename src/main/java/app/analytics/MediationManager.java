/*
 * Configures ad mediation for the app: it starts the AppLovin SDK for an activity, spreads
 * rewarded, interstitial and banner ad unit ids from a caller-supplied parameter map to the three
 * ad manager singletons, and reports each bundled ad network's SDK version as an analytics event.
 * The map passed to initWithParams or initWithFlag is kept in a static field, so sendUserParams
 * does nothing until one of them has run. Events go to a single MessageSink set through
 * setListener, and pause and resume calls are forwarded to MaticooAds.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.applovin.sdk.AppLovinSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.chartboost.sdk.Chartboost;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.inmobi.sdk.InMobiSdk;
import com.ironsource.mediationsdk.utils.IronSourceUtils;
import com.maticoo.sdk.core.MaticooAds;
import com.tapjoy.Tapjoy;
import com.unity3d.ads.UnityAds;

import java.util.Map;

import ads.bridge.BannerManager;
import ads.bridge.InterstitialManager;
import ads.bridge.RewardedVideoManager;
import ads.bridge.MessageSink;
import codec.StringDecoder;
import ads.max.AdAnalytics;
import app.analytics2.AnalyticsSdk;
import app.analytics2.ReportPrefs;
import app.core.AppContext;
import app.core.BuildUtils;

public class MediationManager {
    private static String TAG = "";
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Shared between the init methods, which store it, and sendUserParams, which reads it later;
     * it stays null until initWithParams or initWithFlag runs.
     */
    private static Map<String, String> mediationParams = null;
    /**
     * Stores the activity in AppContext, sets the mediation provider and starts AppLovin with
     * SdkInitLogger reporting the result. It then passes the user id from ReportPrefs to AppLovin,
     * or schedules retryInit after 2000 ms when no id is stored yet. Any Exception from these
     * calls is caught and dropped, so the caller gets no error.
     */
    public static void initAppLovin(Activity context) {
        AppContext.setActivity(context);
        try {
            AppLovinSdk.getInstance(context).setMediationProvider(StringDecoder.decode(new byte[]{}, ""));
            AppLovinSdk.initializeSdk(context, new SdkInitLogger());

            String sid = ReportPrefs.getUid();
            if (TextUtils.isEmpty(sid)) {
                //没有的话，延时注册
                AppContext.getHandler().postDelayed(retryInit, 2000);
            } else {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                AppLovinSdk.getInstance(context).setUserIdentifier(sid);
            }
        } catch (Exception e) {
        }
    }

    static int initCount = 0;
    /**
     * 埋点id注册重试
     */
    static final Runnable retryInit = new UserIdSetter();
    /**
     * Returns true as soon as one of the three ids in the map is non-empty and differs from its
     * decoded comparison value. An absent key reads as null, which TextUtils.isEmpty treats as
     * empty.
     */
    private static boolean hasAnyId(Map<String, String> params) {
        String maxId = params.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialId = params.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerId = params.get(StringDecoder.decode(new byte[]{}, ""));
        if ((!TextUtils.isEmpty(maxId) && !TextUtils.equals(maxId, StringDecoder.decode(new byte[]{}, ""))) || (!TextUtils.isEmpty(interstitialId) && !TextUtils.equals(interstitialId, StringDecoder.decode(new byte[]{}, ""))) || (!TextUtils.isEmpty(bannerId) && !TextUtils.equals(bannerId, StringDecoder.decode(new byte[]{}, "")))) {
            return true;
        }
        return false;
    }
    /**
     * Pushes the stored ids to the three ad managers through setAdUnitId. It returns early when no
     * map has been stored yet.
     */
    public static void sendUserParams(boolean force) {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + force);
        if (mediationParams == null) {
            return;
        }
        String maxId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));

        // With force set, nothing is pushed unless hasAnyId finds a usable id; the three ids are
        // then read again from the map before they are pushed.
        if (force) {
            if (!hasAnyId(mediationParams)) {
                return;
            }
            maxId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
            interstitialId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
            bannerId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        }

        RewardedVideoManager.getInstance().setAdUnitId(maxId);
        InterstitialManager.getInstance().setAdUnitId(interstitialId);
        BannerManager.getInstance().setAdUnitId(bannerId);
    }

    private static MessageSink listener = null;
    /**
     * Without a listener set through setListener, the event is dropped, not queued.
     */
    public static void forwardEvent(String name) {
        if (listener != null) {
            listener.write(name);
        }
    }

    /**
     * 外部列表所传参数初始化
     */
    public static void initWithParams(Application application, Map<String, String> params) {
        // Replaces any map stored earlier. auxKey and zone are passed to initSdks as null, so a
        // debug build logs them as "null".
        mediationParams = params;
        String maxId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        initSdks(application, maxId, interstitialId, bannerId, null, null);
    }

    /**
     * 外部列表所传参数初始化
     * @param ignoreDefault 在有其它id存在时，是否忽略默认的预置id
     */
    public static void initWithFlag(Application application, Map<String, String> params, boolean ignoreDefault) {
        mediationParams = params;
        String maxId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        String interstitialId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        String bannerId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));

        if (ignoreDefault && hasAnyId(params)) {
            maxId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
            interstitialId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
            bannerId = mediationParams.get(StringDecoder.decode(new byte[]{}, ""));
        }
        initSdks(application, maxId, interstitialId, bannerId, null, null);
    }

    public static void sendLog(String tag, String sid, Object data) {
        AdAnalytics.trackAdFromObject(tag, sid, data);
    }

    /**
     * Each call records one name/version pair through logVersion. Some versions come from the SDK
     * classes' own constants or getters, and others are fixed decoded strings.
     */
    private static void logSdkVersions() {
        //版本号埋点
        logVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        logVersion(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
        logVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        logVersion(StringDecoder.decode(new byte[]{}, ""), AppLovinSdk.VERSION);
        logVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        logVersion(StringDecoder.decode(new byte[]{}, ""), IronSourceUtils.getSDKVersion());
        logVersion(StringDecoder.decode(new byte[]{}, ""), UnityAds.getVersion());
        logVersion(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        logVersion(StringDecoder.decode(new byte[]{}, ""), AdColony.getSDKVersion());
        logVersion(StringDecoder.decode(new byte[]{}, ""), InneractiveAdManager.getVersion());
        logVersion(StringDecoder.decode(new byte[]{}, ""), Tapjoy.getVersion());
        logVersion(StringDecoder.decode(new byte[]{}, ""), Chartboost.getSDKVersion());
        logVersion(StringDecoder.decode(new byte[]{}, ""), InMobiSdk.getVersion());
        logVersion(StringDecoder.decode(new byte[]{}, ""), TTAdSdk.getAdManager().getSDKVersion());
    }

    public static String mediationSdk() {
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * 中介sdk暂停 透传
     */
    public static void onPause(Activity context) {
        MaticooAds.onPause(context);
    }

    /**
     * 中介sdk恢复暂停事件透传
     */
    public static void onResume(Activity context) {
        MaticooAds.onResume(context);
    }

    /**
     * Wraps the pair in a ParamMap and logs it as one analytics event, so AnalyticsSdk must
     * already be initialised; initSdks sets it up before calling logSdkVersions.
     */
    private static void logVersion(String name, String version) {
        ParamMap info = new ParamMap(name, version);
        AnalyticsSdk.logEventWithMap(StringDecoder.decode(new byte[]{}, ""), info);
    }

    public static void showMediationDebugger(Activity context) {
        AppLovinSdk.getInstance(context).showMediationDebugger();
    }

    /**
     * 仅读取参数
     */
    public static void readParams(Application application, Map<String, String> params, boolean isDebug) {
        String appKey = params.get(StringDecoder.decode(new byte[]{}, ""));
        String mediationKey = params.get(StringDecoder.decode(new byte[]{}, ""));
        String auxKey = params.get(StringDecoder.decode(new byte[]{}, ""));
        String zone = params.get(StringDecoder.decode(new byte[]{}, ""));
        String consentScope = params.get(StringDecoder.decode(new byte[]{}, ""));
        String expectedPackage = params.get(StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * sdk参数初始化
     */
    public static void initSdks(Application ctx, String rewardedId, String interstitialId, String bannerId, String auxKey, String zone) {
        final boolean isDebug = BuildUtils.isDebug(ctx);
        AppContext.init(ctx);
        AnalyticsSdk.initWithChannel(ctx);
        RewardedVideoManager.getInstance().setAdUnitIdSilently(rewardedId);
        InterstitialManager.getInstance().setAdUnitIdSilently(interstitialId);
        BannerManager.getInstance().setAdUnitIdSilently(bannerId);
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // Debug builds log every id and key in full and turn on AppLovin verbose logging.
        if (isDebug) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewardedId + StringDecoder.decode(new byte[]{}, "") + interstitialId + StringDecoder.decode(new byte[]{}, "") + bannerId + StringDecoder.decode(new byte[]{}, "") + auxKey + StringDecoder.decode(new byte[]{}, "") + zone);
            AppLovinSdk.getInstance(ctx).getSettings().setVerboseLogging(true);
        } else {
            // Release builds log only the first five characters of a rewarded id longer than six
            // characters: "abcdef12" logs "abcde", and an id of six characters or fewer is not
            // logged.
            if (!TextUtils.isEmpty(rewardedId) && rewardedId.length() > 6) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + rewardedId.substring(0, 5));
            }
        }
        logSdkVersions();

    }

    public static void setListener(MessageSink l) {
        listener = l;
    }
}
