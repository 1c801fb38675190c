package tracking;

import org.json.JSONObject;

import app.analytics2.AnalyticsSdk;
import app.analytics2.AppContext;
import app.analytics2.SystemUtils;

/**
 * Lifetime value of the ad revenue: adds each revenue message to a stored total and reports the total.
 */
public class LtvTracker {

    private static final LtvTracker instance = new LtvTracker();
    private static final String KEY_REVENUE = "revenue";
    private static final String KEY_TOTAL = "ltv_total";
    private static final String EVENT_LTV = "ad_ltv";

    private double total = 0;

    public static LtvTracker getInstance() {
        return instance;
    }

    public synchronized void init() {
        total = Double.longBitsToDouble(SystemUtils.getLong(AppContext.getContext(), KEY_TOTAL, 0L));
    }

    public synchronized void onRevenueJson(String json) {
        try {
            double revenue = new JSONObject(json).getDouble(KEY_REVENUE);
            total += revenue;
            SystemUtils.putLong(AppContext.getContext(), KEY_TOTAL, Double.doubleToLongBits(total));
            JSONObject params = new JSONObject();
            params.put(KEY_REVENUE, revenue);
            params.put(KEY_TOTAL, total);
            AnalyticsSdk.logNormal(EVENT_LTV, params, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
