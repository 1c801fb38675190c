/*
 * Singleton that owns the BillingHelper and turns its events into calls on AppState.callback.
 * loadProductDetails records product ids per kind and queries them through querySkus.
 * SkuDetailsListener then sets the queried and result flags that isBillingInitSuccess reads. An
 * incoming purchase is routed by its sku: a subscription with a known subscription sku is reported
 * as JSON with one added field, a known in-app sku as raw JSON and signature, and any other
 * purchase is dropped. initClient must run first, because the price, hasPurchased and
 * startPurchaseFlow methods read client without a null check.
 */
package app.billing;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArraySet;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import app.analytics2.AnalyticsSdk;
import strings.StringDecoder;

/**
 * 内购管理类
 */
class BillingManager implements BillingHelper.BillingUpdatesListener {

    private static String TAG = StringDecoder.decode(new byte[]{29,75,-66,-34,-57,119,105,64,2,115,-34,-102,-126,76,71}, "1472407681-2087583029-839023695-2974566");

    /**
     * Skus recorded by loadProductDetails. The shown code only adds to these sets and never
     * removes from them, and onPurchaseUpdated ignores any purchase whose sku is in neither set.
     */
    private Set<String> inAppSkus = new ArraySet<>();
    private Set<String> subsSkus = new ArraySet<>();

    // 查询商品列表
    boolean inAppQueried = true;
    /**
     * Each queried flag starts true, querySkus clears it when a request for that kind is sent, and
     * SkuDetailsListener sets it again on an OK reply. A kind that was never requested therefore
     * counts as done.
     */
    boolean subsQueried = true;
    /**
     * The result flags start false and are set only by an OK reply. Once both kinds have
     * succeeded, isBillingInitSuccess keeps passing even while later queries are pending.
     */
    boolean inAppResult = false;
    boolean subsResult = false;

    /**
     * Null until initClient and again after destroy; isOwned, querySkus and queryPurchaseHistory
     * check for that and return early or false.
     */
    private BillingHelper client;

    public static BillingManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE on the first getInstance call, and class
     * initialisation makes that creation thread-safe.
     */
    private static final class SingletonHolder {
        static final BillingManager INSTANCE = new BillingManager();
    }

    private BillingManager() {
    }

    /**
     * Handler to billing updates
     */
    @Override
    public void onPurchaseUpdated(Purchase purchase) {
        Log.v(TAG, StringDecoder.decode(new byte[]{-79,107,57,11,39,-54,-33,-102,-42,31,104}, "840932754-1909437154-1232392927-1568900814-1085900249-84049671") + purchase.getSku());
        DebugLog.debug(TAG, StringDecoder.decode(new byte[]{-75,-34,-31,-67,11,-88,57,-18,-9,-27,5,-30,-41,121,41,75,-75}, "1583510477-1721598003-693787716-1058852732-2113556281-1145164037-1733018493") + purchase.toString());

        // A purchase without a sku is logged as an error and ignored before either routing check.
        if (TextUtils.isEmpty(purchase.getSku())) {
            Log.e(TAG, StringDecoder.decode(new byte[]{107,9,23,9,113,120,116,-48,12,104,-18,-35,-46}, "667850804-840355441-650346336-1197590135-1086622435-628521699"));
            return;
        }
        // The subscription path needs both the helper classing the purchase as a subscription and
        // the sku being registered as a subscription; failing either, the purchase falls through
        // to the in-app check.
        if (client.isSubscriptionPurchase(purchase) && subsSkus.contains(purchase.getSku())) {
            Log.v(TAG, StringDecoder.decode(new byte[]{-124,-96,29,-104,-67,100,-73,-10,-42,-95,80,-37}, "-764013789-1888722741-1407226666-392645782136847748-666806775"));
            AnalyticsSdk.logCountEvent(StringDecoder.decode(new byte[]{80,-19,-100,-80,48,-58,-4,96,121,-123,62,0,-113,-93,-32,-71,38,-123,-69,-52,-87,-55,-37,102,100,-27,114}, "905920107-1342561541-820643442-499456264-539094153-89439925-392102904-1133042223785992317529"), 1, true);

            // Original purchase JSON with the package name added
            String purchaseJson = "";
            // Any exception while parsing the JSON, adding the field or reading the package name
            // is printed, and the callback below still fires with an empty string.
            try {
                JSONObject json = new JSONObject(purchase.getOriginalJson());
                json.put(StringDecoder.decode(new byte[]{43,71,-55,-99,-110,-119,44,27,60,28,-28,-87,-55,-93,-98,-96,17,82,-32,-2,28,69,-15,-114,-127,-30,-32,-108,-79,31,77,116,-22,-23,-28,-22,-62,105,104,102,55,-3,22,-74,17,23,-21,117,-22,-59,-28,-109,110,44,-119,-16,-3,53,-117}, "-925046773-668532205-530104277-2009196796-548571292-437355597-1496636049-34283600"), AppState.currentActivity.getPackageName());
                purchaseJson = json.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }

            AppState.callback.onBillingSubscribePurchased(purchaseJson);
        } else if (inAppSkus.contains(purchase.getSku())) {
            // An in-app sku is reported with the unmodified JSON and signature; a sku in neither
            // set produces no callback at all.
            Log.v(TAG, StringDecoder.decode(new byte[]{-116,-94,79,116,-34,-93,-63,82,-93,37,105,-38}, "-151809418-1343508120-721219646-1303347934952213580"));
            AnalyticsSdk.logCountEvent(StringDecoder.decode(new byte[]{72,39,-11,-31,19,-83,-86,-116,18,58,73,36,-111,114,-78,108,118,-30,-110,-59,-73,-108,-46,-51,-13,-14,-111}, "2201613-1624106730-423494861602100697-479665934-8224881654115299304091"), 1, true);
            AppState.callback.onBillingIapPurchased(purchase.getOriginalJson(), purchase.getSignature());
        }
    }

    @Override
    public void onDone() {
    }

    @Override
    public void onResponse(int code) {
        AppState.callback.onBillingPurchasesResult(code);
    }

    /**
     * Only logs the token and code; ConsumeLogListener calls this for every consume reply,
     * whatever its code.
     */
    @Override
    public void onError(String purchaseToken, int code) {
        Log.d(TAG, StringDecoder.decode(new byte[]{53,85,-68,24,-114,53,120,-81,32,90,-9,-98,-106,89,-20,-104,-114,22,110,-48,-99,32,-39,-43}, "193101293-1469952775-1491155632-1414789527-536999448-1411853738-336125021") + purchaseToken + StringDecoder.decode(new byte[]{-31,-38,-27,-99,38,-46,-29}, "-449855349-90587002-39050136") + code);
    }

    /**
     * Returns false before initClient; otherwise the answer comes from client.isSubscription for
     * the id.
     */
    public boolean isOwned(String productId) {
        if (client == null) {
            return false;
        }
        return client.isSubscription(productId);
    }

    /**
     * Load product details
     */
    public void loadProductDetails(String[] inApps, String[] subscriptions){
        Log.v(TAG, StringDecoder.decode(new byte[]{-96,45,-64,36,-90,-96,-113,79,3}, "732048795-1692744500-1244169774104854736"));
        // A null or empty array skips that kind and leaves its flags untouched. The ids join the
        // sku set before the query, so a purchase for them is routed even when querySkus returns
        // early.
        if (inApps != null && inApps.length > 0) {
            inAppSkus.addAll(Arrays.asList(inApps));
            querySkus(StringDecoder.decode(new byte[]{-36,-110,-16,105,-39,-26}, "292740020-2039271430-620767853-1581061148"), inApps);
        }
        if (subscriptions != null && subscriptions.length > 0) {
            subsSkus.addAll(Arrays.asList(subscriptions));
            querySkus(StringDecoder.decode(new byte[]{-56,-122,-3,-38,17,68,107,-104,102,6}, "1569282611-1971837251-1162529387-1164640845-822194707-496668614"), subscriptions);
        }
    }

    public long getPriceAmountMicros(String productId) {
        return client.getPriceAmountMicros(productId);
    }

    public boolean hasPurchased(String productId) {
        boolean result = client.hasPurchase(productId);
        Log.v(TAG, StringDecoder.decode(new byte[]{-29,-115,-87,-106,-54,112,84,26,66,-7,-33,-87,-94,-26,-74,54,77,-105,-88,-96,-2,11,-114,-111,-13,36}, "-40703046-1231851052-460908406-505005085-1346134193-1093917241-1552626877") + result);
        return result;
    }

    public String getPriceCurrencyCode(String productId) {
        return client.getPriceCurrencyCode(productId);
    }

    private void querySkus(String skuType, String[] productIds) {
        // No request is sent before initClient or while the helper's response code is at or below
        // SERVICE_DISCONNECTED. The queried flag then stays as it was, so a kind that was never
        // tried still counts as queried.
        if (client == null || client.getResponseCode() <= BillingClient.BillingResponseCode.SERVICE_DISCONNECTED) {
            return;
        }
        List<String> skuList = new ArrayList<>(Arrays.asList(productIds));
        // A skuType equal to the compared string clears inAppQueried and any other value clears
        // subsQueried. isBillingInitSuccess then reports false for that kind until an OK reply
        // arrives, unless both result flags are already set.
        if (TextUtils.equals(StringDecoder.decode(new byte[]{37,-96,20,-10,-61,32}, "2084713877-1777770606-1214368717-1035724426"), skuType)) {
            inAppQueried = false;
        } else {
            subsQueried = false;
        }
        client.querySkus(skuType, skuList, new SkuDetailsListener(this, skuType));
    }

    public void initClient(Activity activity) {
        client = new BillingHelper(activity, this);
    }

    /**
     * Destroys the helper and drops the reference; a second call does nothing because client is
     * already null.
     */
    public void destroy(Activity activity) {
        if (client != null) {
            client.destroy();
            client = null;
        }
    }

    public void queryPurchaseHistory(){
        // Purchases are queried only while the helper's response code is exactly OK, once for each
        // of two type strings.
        if (client != null && client.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            client.queryPurchases(StringDecoder.decode(new byte[]{-53,-82,-106,61,-17,-31}, "1024122971-676798114-1840091540-303585027"));
            client.queryPurchases(StringDecoder.decode(new byte[]{54,112,-59,-38,-77,94,-115,-77,6}, "-1851337871-1605916087-2483128-978588078-2000751034-1672757762-1317903064"));
        }
    }

    public boolean isBillingInitSuccess() {
        // Success needs a client whose isResponseOk is true, plus either no outstanding request
        // for both kinds or an OK reply for both. Example: if only an in-app query was sent and is
        // pending, inAppQueried and inAppResult are false, so the result is false. After its OK
        // reply both in-app flags are true and subsQueried is still true, so the result becomes
        // true.
        boolean connectionOk = client != null && client.isResponseOk();
        boolean result = (inAppQueried && subsQueried) || (inAppResult && subsResult);

        boolean initSuccess = (client != null && connectionOk && result);
        Log.v(TAG, StringDecoder.decode(new byte[]{100,17,0,-53,-47,-90,-28,33,127,-123,-108,-80,119,117,-98,-72,114,42,-78,71,-99,-29,-100,68,-114,29,-19,-92,-28}, "839035414-2041409187-1244105767-1995792550463895891612764115-350010395") + initSuccess 
          + StringDecoder.decode(new byte[]{124,-122,106,19,9,-90,-28,38,-29,-80,-97,2,70}, "576740446-1997817282-971821080-1936340190-141857781-1093340810-371389578440968976") + connectionOk 
          + StringDecoder.decode(new byte[]{0,-79,-60,105,80,45,-121,122,-62,46,105,43,-101}, "-1936950276-989293604-1490310663-1394603374-1185981924-1030004710-1636790723") + inAppQueried 
          + StringDecoder.decode(new byte[]{27,52,-15,-13,-26,-112,-53,109,-38,58,-120,16,-76,33}, "-1957276810-1032958014-304051627-1405124804-1163837707-1886143023-1250488630") + subsQueried 
          + StringDecoder.decode(new byte[]{104,2,-82,-83,-115,99,-9,-53,65,-54,57,38,-123,71}, "1724505456-2131869835-1143695442-991084783-227374091-404146097-1177110588") + inAppResult
          + StringDecoder.decode(new byte[]{49,31,32,52,104,30,100,-104,-24,-70}, "-776329455-512667879-1609636488-812257582-80772165-1897457298-1781806825") + subsResult);

        return initSuccess;
    }

    public String getProductPrice(String productId) {
        return client.getProductPrice(productId);
    }

    public String getProductOriginalPrice(String productId) {
        return client.getProductOriginalPrice(productId);
    }

    public void onResume(Activity activity) {
    }

    /**
     * Runs from LaunchFlowTask on the UI thread; the boolean from client.purchase is logged here
     * and then discarded by that task.
     */
    public boolean startPurchaseFlow(String productId, String accountId, String profileId) {
        boolean result = client.purchase(productId, accountId, profileId);
        Log.v(TAG, StringDecoder.decode(new byte[]{1,54,72,19,-51,-113,-62,-103,-102,16,-109,-24,-66,107}, "-1296885371-1355012880-898748498-1501692135") + result);
        return result;
    }

}
