/*
 * Reports MAX ad events to several analytics backends. trackAd turns the ad's network name into a
 * reporting name and logs the ad to AnalyticsSdk with its unit id, revenue, network and placement.
 * reportEvent then sends a combined event name to AdjustTracker and CrashReporter. For one
 * particular event name, trackAd also forwards a small JSON object to MediationManager.
 * normalizeNetworkName works in two steps: a hash-code switch picks an index after an equals check
 * confirms the match, and a second switch maps that index to the reporting name.
 */
package ads.max;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.mediation.MaxAd;

import app.analytics.AdjustTracker;
import app.analytics.CrashReporter;
import app.analytics.MediationManager;
import app.analytics2.AnalyticsSdk;
import util.StringDecoder;
import app.core.AppContext;

import org.json.JSONObject;

public class AdAnalytics {
    /**
     * Used only as the log tag for the error that normalizeNetworkName writes on an unknown
     * network name.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * The ad must be non-null. Its network name must also be non-null, because
     * normalizeNetworkName calls hashCode on it, so a null name throws before anything is logged.
     */
    public static void trackAd(String eventName, String adType, MaxAd ad) {
        String rawNetworkName = ad.getNetworkName();
        String networkName = normalizeNetworkName(rawNetworkName);
        // The arguments are positional, and the ad unit id is passed twice: once after the ad type
        // and once before the normalized network name.
        AnalyticsSdk.logAd(
                StringDecoder.decode(new byte[]{}, ""),
                adType, ad.getAdUnitId(),
                StringDecoder.decode(new byte[]{}, ""),
                eventName, ad.getRevenue(),
                StringDecoder.decode(new byte[]{}, ""),
                ad.getAdUnitId(),
                networkName,
                ad.getNetworkPlacement()
        );

        // reportEvent catches each backend's exceptions itself, so a failure there cannot stop the
        // forwarding step below.
        reportEvent(adType, eventName, networkName);

        // The empty catch means a JSON or forwarding failure is dropped silently, so this step
        // never makes trackAd throw.
        try {
            // TextUtils.equals is null-tolerant, so a null eventName simply skips forwarding. The
            // forward happens only for this one event name.
            if (android.text.TextUtils.equals(eventName, StringDecoder.decode(new byte[]{}, ""))) {
                JSONObject json = new JSONObject();
                json.put(StringDecoder.decode(new byte[]{}, ""), adType);
                json.put(StringDecoder.decode(new byte[]{}, ""), ad.getRevenue());
                MediationManager.forwardEvent(json.toString());
            }
        } catch (Exception e) {
        }

    }

    /**
     * For callers that hold the ad as Object. A non-MaxAd throws ClassCastException. A null passes
     * the cast and then fails in trackAd at ad.getNetworkName().
     */
    public static void trackAdFromObject(String eventName, String adType, Object maxAd) {
        trackAd(eventName, adType, (MaxAd) maxAd);
    }

    // Maps a mediation network name to its reporting name; unknown names are returned unchanged.
    public static String normalizeNetworkName(String name) {
        // The input is the default result, so a name that matches no case comes back unchanged.
        String networkName = name;
        // -1 marks "no match". A byte is wide enough for the indices 0 to 29 used below.
        byte index = -1;
        // The hash only narrows the search to one case, and equals confirms it, because different
        // strings can share a hash. A name whose hash hits case 1214795319 but whose text differs
        // keeps index -1 and falls to the default below.
        switch (name.hashCode()) {
            case -2118473762:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 7;
                }
                break;
            case -2101398755:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 1;
                }
                break;
            case -2101048242:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 8;
                }
                break;
            case -1911674237:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 16;
                }
                break;
            case -1841273621:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 29;
                }
                break;
            case -1815097323:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 17;
                }
                break;
            case -1797095055:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 19;
                }
                break;
            case -1721428911:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 22;
                }
                break;
            case -1654014959:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 23;
                }
                break;
            case -1483680708:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 27;
                }
                break;
            case -1207509743:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 26;
                }
                break;
            case -1164953351:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 12;
                }
                break;
            case -885611305:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 5;
                }
                break;
            case -795510179:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 13;
                }
                break;
            case -792031545:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 4;
                }
                break;
            case -513187163:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 2;
                }
                break;
            case 2336756:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 10;
                }
                break;
            case 2390490:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 11;
                }
                break;
            case 2424269:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 14;
                }
                break;
            case 2581482:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 18;
                }
                break;
            case 63078704:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 24;
                }
                break;
            case 82545010:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 25;
                }
                break;
            case 149942051:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 9;
                }
                break;
            case 561774310:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 3;
                }
                break;
            case 822154038:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 6;
                }
                break;
            case 1214795319:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 0;
                }
                break;
            case 1536087374:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 15;
                }
                break;
            case 1550256801:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 28;
                }
                break;
            case 1553154373:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    index = 20;
                }
                break;
            case 2015979731:
                if (name.equals(StringDecoder.decode(new byte[]{}, ""))) {
                    // As the last case, it needs no break to leave the switch.
                    index = 21;
                }
        }

        // Each index from 0 to 29 is set by exactly one case above and has exactly one branch
        // here. A new network needs both a hash case and a branch with a matching index.
        switch (index) {
            case 0:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 1:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 2:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 3:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 4:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 5:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 6:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 7:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 8:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 9:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 10:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 11:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 12:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 13:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 14:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 15:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 16:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 17:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 18:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 19:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 20:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 21:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 22:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 23:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 24:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 25:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 26:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 27:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 28:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            case 29:
                networkName = StringDecoder.decode(new byte[]{}, "");
                break;
            default:
                // Unmatched names are logged at error level with the raw name appended, and the
                // raw name is returned.
                Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + name);
        }

        return networkName;
    }

    // No-op hook called before each event is reported.
    private static void beforeReport(String eventName, String adType) {

    }

    /**
     * The event name is adType, a fixed separator, then eventName. For adType A and eventName E it
     * is A, the separator, then E.
     */
    private static void reportEvent(String adType, String eventName, String networkName) {
        beforeReport(eventName, adType);
        String event = adType + StringDecoder.decode(new byte[]{}, "") + eventName;

        // Each backend gets its own try, so an Adjust failure still lets CrashReporter receive the
        // event.
        try {
            AdjustTracker.trackEventWithoutValue(event);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The application context comes from AppContext, and the normalized network name goes
            // along with the event name.
            CrashReporter.onEvent(AppContext.getContext(), event, networkName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
