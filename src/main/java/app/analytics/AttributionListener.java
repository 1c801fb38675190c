/*
 * Receives Adjust attribution updates, saves the reported network to preferences, passes the
 * update on to the listener held in AdjustTracker, and logs the full attribution together with the
 * delay since the stored start time. The first try block handles the network: it overwrites one
 * preference key each time, and writes a second key plus a user-status event only while that
 * second key is still empty. The second try block copies the attribution fields into JSON, wraps
 * them with the elapsed milliseconds and sends the result through AnalyticsSdk. Each block catches
 * its own exceptions, so a failure in the first does not stop the logging.
 */
package app.analytics;

import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.OnAttributionChangedListener;

import org.json.JSONObject;

import app.analytics2.AnalyticsSdk;
import app.cache.AppHolder;
import app.cache.Prefs;
import app.strings.StringDecoder;

final class AttributionListener implements OnAttributionChangedListener {

    /**
     * Subtracted from System.currentTimeMillis() when attribution arrives, so it must come from
     * the same clock.
     */
    final long initTime;

    AttributionListener(long initTime) {
        this.initTime = initTime;
    }

    @Override
    public void onAttributionChanged(AdjustAttribution attribution) {

        Log.v(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, "") + attribution.network);
        try {
            if (!TextUtils.isEmpty(attribution.network)) {
                Log.v(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, "") + attribution.network);
                // This key is overwritten on every non-empty network, unlike the guarded key
                // below.
                Prefs.putString(AppHolder.getContext(), StringDecoder.d(new byte[]{}, ""), attribution.network);
                // Lowercasing lets the comparison below match the excluded value in any case,
                // while the stored value keeps its original case.
                String lowerCase = attribution.network.toLowerCase();
                // Store the network only once, when no value has been saved yet
                if (
                        !TextUtils.isEmpty(lowerCase)
                                &&
                                !TextUtils.equals(lowerCase, StringDecoder.d(new byte[]{}, ""))
                                &&
                                TextUtils.isEmpty(Prefs.getString(AppHolder.getContext(), StringDecoder.d(new byte[]{}, ""), ""))
                ) {
                    Prefs.putString(AppHolder.getContext(), StringDecoder.d(new byte[]{}, ""), attribution.network);
                    AnalyticsSdk.logUserStatusInternal(StringDecoder.d(new byte[]{}, ""), attribution.network, true);
                }
            }
            // This sits outside the network check, so it runs even when the network is empty; an
            // exception thrown by the preference writes above skips it.
            if (AdjustTracker.onAttributionChangedListener != null) {
                AdjustTracker.onAttributionChangedListener.onAttributionChanged(attribution);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject();

            // Each attribution field goes under its own key; what happens to a null field is up to
            // Prefs.putJsonString.
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.trackerToken);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.trackerName);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.network);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.campaign);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.adgroup);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.creative);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.clickLabel);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.adid);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.costType);
            // costAmount is a number rather than a string, so it goes through putJsonObject.
            Prefs.putJsonObject(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.costAmount);
            Prefs.putJsonString(jsonObject, StringDecoder.d(new byte[]{}, ""), attribution.costCurrency);

            // Time elapsed since initialization until attribution arrived
            long log_ms = System.currentTimeMillis() - initTime;
            // Only a positive delay is persisted; for example, initTime 1000 and a current time of
            // 3500 give 2500, which is saved, while a clock set backwards gives zero or less and
            // is skipped.
            if (log_ms > 0) {
                Prefs.putLong(AppHolder.getContext(), StringDecoder.d(new byte[]{}, ""), log_ms);
            }
            JSONObject jsonResult = new JSONObject();
            Prefs.putJsonLong(jsonResult, StringDecoder.d(new byte[]{}, ""), log_ms);
            Prefs.putJsonObject(jsonResult, StringDecoder.d(new byte[]{}, ""), jsonObject);
            // The event is sent whatever the sign of the delay, because the delay was added to
            // jsonResult without the check above.
            AnalyticsSdk.logNormal(StringDecoder.d(new byte[]{}, ""), jsonResult, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
