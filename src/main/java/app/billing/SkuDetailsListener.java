/*
 * Handles a sku details reply for one product kind on behalf of BillingManager. An OK reply, or a
 * null result, marks that kind as both queried and successful and logs the list size; any other
 * code only logs the type, code and debug message. After either branch it calls
 * AppState.callback.onBillingQueryItemDetailsFinished whenever both queried flags are true, so the
 * callback can fire on more than one reply.
 */
package app.billing;

import android.text.TextUtils;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

import strings.StringDecoder;

/**
 * 物品详情查询回调
 */
class SkuDetailsListener implements SkuDetailsResponseListener {

    final BillingManager manager;
    final String skuType;

    SkuDetailsListener(BillingManager manager, String skuType) {
        this.manager = manager;
        this.skuType = skuType;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
        // A null billingResult takes this success branch; the else branch reads the code and debug
        // message, so it is reached only with a non-null result.
        if (billingResult == null || billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            Log.d(StringDecoder.decode(new byte[]{117,93,60,-97,35,-119,-60,24,-39,-106,101,-91,-51,-24,-113,37,110,-65,-33,56,-43,18,121,46,-65,-27,-14,-39,80,47,-17,-127,-27,84,-49,-7,49,109,-108,-6,26,68,-69,43,-120,127,-8,-128,30,-70,-87,30}, "-228986967-292793533-2119088227-389598075-563224470-25320556269025405-1143121305-566640639-80929489-846744000-41140035-1690189431"), StringDecoder.decode(new byte[]{-43,-38,98,-61,109,118,-62,-37,-2,-86,70,-45}, "-247106894-1523587173-1962415759-2034238278-38233873-514874292-156155686") + skuType);
            // An OK reply may carry a null list; the flags below are still set, so an empty answer
            // counts as success.
            if (skuDetailsList != null) {
                Log.d(StringDecoder.decode(new byte[]{17,9,-115,2,-10,-87,59,-95,26,111,-69,-51,104,17,-57,-5,-72,110,-41,24,122,-38,-61,82,-125,62,101,-88,-25,90,114,-122,53,-4,61,-83,61,-93,24,-105,85,-52,40,89,100,-49,-54,64,6,-38,51,-127}, "-756291659-630605913-517306222-472209039-987177775-770543100"), StringDecoder.decode(new byte[]{75,22,-17,-47,-46,31,104,38,122,121,97}, "-50329935-891745804-596333597-1976791005-1695036985-343951343-413544184-1518224672-807252791-1367096958") + skuDetailsList.size());
            }

            // A skuType equal to the compared string updates the in-app flags; every other value
            // updates the subscription flags.
            if (TextUtils.equals(skuType, StringDecoder.decode(new byte[]{-5,119,74,-10,86,-79,-85}, "-1562889435-801861863-1244107433-1103621377-1154659940-1234126562"))) {
                manager.inAppQueried = true;
                manager.inAppResult = true;
            } else {
                manager.subsQueried = true;
                manager.subsResult = true;
            }
        } else {
            // On failure the flags stay as querySkus left them, so this kind stays not queried.
            // isBillingInitSuccess then stays false unless both result flags were set earlier, and
            // the finish callback below is skipped.
            Log.d(StringDecoder.decode(new byte[]{-126,-50,-10,-21,116,76,-100,98,9,73,-33,-18,-35,26,53,-60,-50,68,39,18,47,121,-118,-62,50,-22,8,65,-30,5,-80,-26,19,-3,-71,-31,126}, "-921296162-1595323846-1593490248-2023404237-1737363801-194831858-853422728-45039231064550285253-1195936276"), StringDecoder.decode(new byte[]{94,100,-33,33,-6,71,69,-102,17,-88,118,47,-32,-33,46,-64,-66,102,-18,40,-51,-37,-63,63,-78,-80,-99,103,-4,13}, "-521580240-220811884-1510569171-565428814-1537104488-18585916-1856355015-1988402160-907313035-749596386-871245937-1622789776-1929335081") + skuType + StringDecoder.decode(new byte[]{13,-59,106,-126,46,-48,27}, "-361012549-43301503-1423383195-1460326486-1695086868-220468505-1777520362") + billingResult.getResponseCode() + StringDecoder.decode(new byte[]{-42,-74,66,51,10,106,-31}, "174254816-1694528047-355456881-856209395-1849878105-775981058-1551357289") + billingResult.getDebugMessage());
        }

        // Example: with both kinds requested, the first OK reply leaves the other queried flag
        // false, so nothing fires; the second OK reply makes both true and fires the callback.
        // With only one kind requested, the other flag is already true, so the first OK reply
        // fires it.
        if (manager.inAppQueried && manager.subsQueried) {
            AppState.callback.onBillingQueryItemDetailsFinished();
        }
    }
}
