package app.analytics2;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.analytics.Logger;
import app.session.SessionTracker;
import config.model.JsonItem;
import config.model.KeyValueEntry;
import config.model.NameValueEntry;
import config.model.NamedJsonConfig;
import config.model.NamedMapConfig;
import config.model.NullJsonItem;
import config.model.StringIntEntry;
import config.model.TargetRule;

/**
 * Entry of the event reporting: builds each event's payload from the config.model classes and
 * queues it on the EventReporter, which batches and uploads to the host stored at login.
 */
public class AnalyticsSdk {

    public static final String TAG = "AnalyticsSdk";
    private static final String EVENT_INIT = "sdk_init";
    private static final String EVENT_EFFECTIVE = "effective";
    private static final String EVENT_INVITE = "invite";

    static SessionCallback impl = null;

    public static void init(Application application, String adsRequestUrl) {
        initWithChannel(application);
    }

    /**
     * Starts the reporter and the session tracking once; later calls only find them started.
     */
    public static synchronized void initWithChannel(Application application) {
        if (impl != null) {
            return;
        }
        AppContext.init(application);
        impl = new EventReporter();
        new SessionTracker().init(application, new SessionReporter());
        logEventWithMap(EVENT_INIT, new DefaultParams());
    }

    public static String getUid() {
        return ReportPrefs.getUid();
    }

    public static void setDebugEnabled(boolean debug) {
        DebugFlags.debugMode = debug;
    }

    public static void onPause() {
        if (impl != null) {
            impl.onPause();
        }
    }

    public static void onLoginSuccess(long accountId, String token, String url) {
        AppContext.getHandler().post(new FileSyncTask(accountId, token, url));
    }

    public static void onLoginSuccess(String id, String url) {
        AppContext.getHandler().post(new LogUploadTask(id, url));
    }

    public static void logEventWithMap(String name, Map<String, Object> params) {
        log(name, new NamedMapConfig(name, params), false);
    }

    public static void logNormal(String name, JSONObject params, boolean isPriority) {
        log(name, new NamedJsonConfig(name, params), isPriority);
    }

    public static void logNormal(String name, String value) {
        log(name, new NameValueEntry(name, value), false);
    }

    public static void logNormalForJson(String name, String json) {
        try {
            logNormal(name, new JSONObject(json), false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logUserStatusInternal(String name, String status, boolean isPriority) {
        log(name, new KeyValueEntry(name, status), isPriority);
    }

    public static void logUserStatus(String name, String status) {
        logUserStatusInternal(name, status, false);
    }

    public static void logUserEvent(String name, int value) {
        log(name, new StringIntEntry(name, value), false);
    }

    public static void logUserInvite(String uid, String extraData) {
        log(EVENT_INVITE, new TargetRule(uid, extraData), false);
    }

    public static void logEffective() {
        log(EVENT_EFFECTIVE, new NullJsonItem(), false);
    }

    public static void logAd(String eventName, String adPlatform, String adSource, String adFormat, String status,
                             double value, String currencyCode, String precision, String networkName,
                             String adUnitName) {
        Map<String, Object> params = new HashMap<>();
        params.put("ad_platform", adPlatform);
        params.put("ad_source", adSource);
        params.put("ad_format", adFormat);
        params.put("status", status);
        params.put("value", value);
        params.put("currency", currencyCode);
        params.put("precision", precision);
        params.put("network_name", networkName);
        params.put("ad_unit_name", adUnitName);
        logEventWithMap(eventName, params);
    }

    public static void logEventInternal(String name, Map<String, Object> params, boolean isPriority,
                                        boolean isCustom) {
        log(name, params == null ? new NullJsonItem() : new NamedMapConfig(name, params), isPriority);
    }

    public static void logCountEvent(String name, int count, boolean isPriority) {
        log(name, new StringIntEntry(name, count), isPriority);
    }

    public static void logJsonEvent(String name, JSONObject params) {
        logNormal(name, params, false);
    }

    private static void log(String name, JsonItem params, boolean isPriority) {
        if (impl == null) {
            Logger.w(TAG, "not started, event dropped: " + name);
            return;
        }
        impl.queueEvent(name, params, isPriority);
    }
}
