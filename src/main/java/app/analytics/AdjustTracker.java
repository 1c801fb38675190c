/*
 * Sends app events and attribution data to the Adjust SDK and forwards startup details to
 * AnalyticsSdk. Callers pass their own event names, and sendEvent runs only after that name is
 * found in the map held by AppHolder, which setEventTokenMap fills; the mapped value becomes the
 * Adjust event token. init must run first because it stores the Application in AppHolder, which
 * later Prefs reads need through AppHolder.getContext(), and because it configures Adjust. onPause
 * and onResume pass lifecycle calls straight to Adjust.
 */
package app.analytics;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.analytics2.AnalyticsSdk;
import app.cache.AppHolder;
import app.cache.Prefs;
import strings.StringDecoder;

public class AdjustTracker {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Passes -1 and no currency, so sendEvent attaches no revenue and no order id; returns false
     * when the name has no token in the map.
     */
    public static boolean trackEvent(String event) {
        return trackMappedEvent(event, -1, null, null);
    }

    /**
     * Same result as trackEvent, but an unmapped name goes through trackMappedEventWithRevenue and
     * is logged at debug level instead of info.
     */
    public static boolean trackEventWithoutValue(String event) {
        return trackMappedEventWithRevenue(event, -1, null, null);
    }

    /**
     * Builds one Adjust event from an already resolved token. Revenue is attached only when amount
     * is at least 0 and currency is non-empty, so -1 or a null currency sends a plain event, while
     * 0.0 with a currency sends zero revenue. Returns true whenever the event has been handed to
     * Adjust, and reads the debug flag from Prefs on each call to decide on the verbose log.
     */
    private static boolean sendEvent(String tag, String eventToken, double amount, String currency, String orderId) {
        AdjustEvent event = new AdjustEvent(eventToken);
        if (amount >= 0 && !TextUtils.isEmpty(currency)) {
            event.setRevenue(amount, currency);
        }
        if (!TextUtils.isEmpty(orderId)) {
            event.setOrderId(orderId);
        }
        Adjust.trackEvent(event);
        boolean debug = Prefs.isDebug(AppHolder.getContext());
        if (debug) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + tag + StringDecoder.decode(new byte[]{}, "") + eventToken + StringDecoder.decode(new byte[]{}, "") + amount + StringDecoder.decode(new byte[]{}, "") + currency + StringDecoder.decode(new byte[]{}, "") + orderId);
        }
        return true;
    }

    public static boolean trackMappedEvent(String event, double amount, String currency, String orderId) {
        // The lookup key is the caller's event name. A missing key logs at info level and returns
        // false without contacting Adjust, so the result tells callers whether the name is
        // configured.
        if (AppHolder.getStringMap().containsKey(event)) {
            return sendEvent(event, AppHolder.getStringMap().get(event), amount, currency, orderId);
        } else {
            Log.i(TAG, StringDecoder.decode(new byte[]{}, "") + event);
            return false;
        }
    }

    public static boolean trackMappedEventWithValue(String event, double amount, String currency) {
        return trackMappedEvent(event, amount, currency, null);
    }

    public static boolean trackMappedEventWithRevenue(String event, double revenue, String currency, String orderId) {
        // Same lookup and send as trackMappedEvent; only the log level for an unmapped name
        // differs.
        if (AppHolder.getStringMap().containsKey(event)) {
            return sendEvent(event, AppHolder.getStringMap().get(event), revenue, currency, orderId);
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + event);
            return false;
        }
    }

    public static boolean trackEventWithRevenue(String event, double revenue, String currency) {
        return trackMappedEventWithRevenue(event, revenue, currency, null);
    }

    /**
     * Replaces the whole name-to-token map instead of merging into it; null is stored as an empty
     * map, after which every tracking call returns false.
     */
    public static void setEventTokenMap(Map<String, String> params) {
        AppHolder.setStringMap(params == null ? new HashMap<>() : params);
    }

    public static void init(Application application, String appToken) {
        // Taken before any setup so the attribution listener receives the time initialisation
        // began.
        final long start = System.currentTimeMillis();
        // Must come before getStoredNetwork and the Prefs.getLong read below, which fetch the
        // context from AppHolder.
        AppHolder.setContext(application);
        AnalyticsSdk.initWithChannel(application);
        // With a null token Adjust is not configured here, yet the attribution reads below still
        // run inside try blocks, so any exception they throw is only printed.
        if (appToken != null) {
            boolean debug = Prefs.isDebug(application);
            // The debug flag chooses between two environment strings and, below, turns on verbose
            // SDK logging.
            String environment = debug ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            AdjustConfig adjustConfig = new AdjustConfig(application, appToken, environment);
            if (debug) {
                adjustConfig.setLogLevel(LogLevel.VERBOSE);
            }
            adjustConfig.setOnAttributionChangedListener(new AttributionListener(start));
            Adjust.onCreate(adjustConfig);
        }
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // A stored network takes priority; the live Adjust attribution is consulted only when
        // nothing is stored.
        String storedNetwork = getStoredNetwork();
        if (!TextUtils.isEmpty(storedNetwork)) {
            AnalyticsSdk.logUserStatusInternal(StringDecoder.decode(new byte[]{}, ""), storedNetwork, true);
        } else {
            try {
                AdjustAttribution attribution = Adjust.getAttribution();
                String network = "";
                if (attribution != null) {
                    network = attribution.network;
                }
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + network);
                // The live network is reported only if it is non-empty and, compared in lower
                // case, differs from one fixed value.
                if (!TextUtils.isEmpty(network) && !TextUtils.equals(network.toLowerCase(), StringDecoder.decode(new byte[]{}, ""))) {
                    AnalyticsSdk.logUserStatusInternal(StringDecoder.decode(new byte[]{}, ""), network, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            AdjustAttribution attribution = Adjust.getAttribution();
            // Defaults to 0 when never written, which suppresses the attribution report below.
            long adjustTimeMs = Prefs.getLong(AppHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
            // Reports only when attribution exists, has a non-empty network and the stored time is
            // positive; the tracker fields go into a nested object placed next to that time.
            if (attribution != null && !TextUtils.isEmpty(attribution.network) && adjustTimeMs > 0) {
                JSONObject jattr = new JSONObject();
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.network);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.creative);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.adid);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.costType);
                Prefs.putJsonObject(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);
                Prefs.putJsonString(jattr, StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);
                JSONObject jsonObject = new JSONObject();
                Prefs.putJsonLong(jsonObject, StringDecoder.decode(new byte[]{}, ""), adjustTimeMs);
                Prefs.putJsonObject(jsonObject, StringDecoder.decode(new byte[]{}, ""), jattr);
                AnalyticsSdk.logNormal(StringDecoder.decode(new byte[]{}, ""), jsonObject, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both maps are logged on every init call, whether or not Adjust was configured.
        AnalyticsSdk.logEventWithMap(StringDecoder.decode(new byte[]{}, ""), new DefaultParams());
        AnalyticsSdk.logEventWithMap(StringDecoder.decode(new byte[]{}, ""), new SdkInfoParams());
    }

    public static void onPause() {
        Adjust.onPause();
    }

    public static void onResume() {
        Adjust.onResume();
    }

    /**
     * Returns the empty string when nothing is stored, and needs init to have set the AppHolder
     * context first.
     */
    public static String getStoredNetwork() {
        return Prefs.getString(AppHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /**
     * Also falls back to the empty string and depends on the context set by init.
     */
    public static String getStoredAdid() {
        return Prefs.getString(AppHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    static OnAttributionChangedListener onAttributionChangedListener = null;

    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        onAttributionChangedListener = listener;
    }
}
