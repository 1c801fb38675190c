/*
 * Static entry point for the billing module. Most calls go straight to the BillingManager
 * singleton, and isOwned also logs its answer. init also stores the activity and callback in
 * AppState, sets the debug flag and logs an analytics event built from ExtraParams. onLoginSuccess
 * only stores the player id in AppState. init must run first, because it creates the billing
 * client and sets the activity that launchBillingFlow posts to.
 */
package app.billing;

import android.app.Activity;
import android.util.Log;

import app.analytics2.AnalyticsSdk;
import strings.StringDecoder;

/**
 * 内购模块使用入口
 */
public class BillingFacade {

    private static String TAG = StringDecoder.decode(new byte[]{92,-101,-28,51,-79,103,30,-122,43,-33,-30,-51,-112,79,55}, "110806903-1207188629-858556572-582785183");

    public static void destroy(Activity activity) {
        BillingManager.getInstance().destroy(activity);
    }

    public static void init(Activity activity, BillingListener callback) {
        // The debug flag is set from the activity's build before anything else here logs, so every
        // later DebugLog call obeys it.
        DebugLog.setDebug(app.core.BuildUtils.isDebug(activity));
        AppState.currentActivity = activity;
        AppState.callback = callback;

        // initClient replaces whatever client the manager holds with a new BillingHelper bound to
        // this activity.
        BillingManager.getInstance().initClient(activity);

        ExtraParams extraParams = new ExtraParams();
        AnalyticsSdk.logEventWithMap(StringDecoder.decode(new byte[]{-11,85,55,-21,-37,-18,-42,9,-57,33,74,-35,-7,-99,47}, "-1686548147-1159830996-1099127532-978531344-68261417-2083683888"), extraParams);
    }

    public static long getPriceAmountMicros(String productId) {
        return BillingManager.getInstance().getPriceAmountMicros(productId);
    }

    public static String getPriceCurrencyCode(String productId) {
        return BillingManager.getInstance().getPriceCurrencyCode(productId);
    }

    public static boolean isOwned(String productId) {
        boolean result = BillingManager.getInstance().isOwned(productId);
        Log.v(TAG, productId + StringDecoder.decode(new byte[]{-74,-20,79,-61,1,-98,42,-90,-34,-99,-58,-33,107,105,-106,49,-8,-94,52,64,-32,-114,-49}, "-1272320501-1072746417-306058588-2133217194-1263372163-1740014864") + result);
        return result;
    }

    public static String getProductOriginalPrice(String productId) {
        return BillingManager.getInstance().getProductOriginalPrice(productId);
    }

    public static String getProductPrice(String productId) {
        return BillingManager.getInstance().getProductPrice(productId);
    }

    public static boolean isBillingInitSuccess() {
        return BillingManager.getInstance().isBillingInitSuccess();
    }

    public static void launchBillingFlow(String productId) {
        // Empty strings, not null, are passed as the account and profile ids.
        launchBillingFlow(productId, "", "");
    }

    public static void launchBillingFlow(String productId, String accountId, String profileId) {
        // The flow is started later on the UI thread of the stored activity through
        // LaunchFlowTask. This method therefore returns before the flow begins and reports no
        // result, and it needs init to have set AppState.currentActivity.
        AppState.currentActivity.runOnUiThread(new LaunchFlowTask(productId, accountId, profileId));
    }

    public static void onLoginSuccess(String playerId) {
        AppState.playerId = playerId;
    }

    public static void onResume(Activity activity) {
        BillingManager.getInstance().onResume(activity);
    }

    // Initialize the product list for retrieving.
    public static void queryProductDetails(String[] inApps, String[] subscriptions) {
        BillingManager.getInstance().loadProductDetails(inApps, subscriptions);
    }

    public static void queryPurchaseHistory() {
        BillingManager.getInstance().queryPurchaseHistory();
    }

}
