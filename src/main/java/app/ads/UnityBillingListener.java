/*
 * Passes billing results to Unity through UnityPlayerActivity.UnitySendMessage. A purchase is
 * wrapped in a JSON object carrying the purchase JSON, its signature and the app's package name.
 * Response codes and subscription data are sent as plain strings.
 */
package app.ads;

import app.billing.BillingListener;
import com.elrilix.rebowling.UnityPlayerActivity;

import org.json.JSONObject;

class UnityBillingListener implements BillingListener {
	final AnalyticsManager analyticsManager;
	
	UnityBillingListener(AnalyticsManager analyticsManager) {
		this.analyticsManager = analyticsManager;
	}

	@Override
	public void onBillingQueryItemDetailsFinished() {
	}

	@Override
	public void onBillingIapPurchased(String originalJson, String signature) {
		JSONObject iapObj = new JSONObject();
		// If building the JSON or sending it throws, the stack trace is printed and no message
		// reaches Unity.
		try {
			iapObj.put(B.StringDecoder.e(new byte[]{}, ""), originalJson);
			iapObj.put(B.StringDecoder.e(new byte[]{}, ""), signature);
			// The package name comes from the context held by the shared AnalyticsManager.
			iapObj.put(B.StringDecoder.e(new byte[]{}, ""), analyticsManager.context.getPackageName());

			UnityPlayerActivity.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), iapObj.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onBillingPurchasesResult(int responseCode) {

		// The int code is concatenated with an empty string, so 7 is sent as "7".
		UnityPlayerActivity.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), responseCode + "");
	}

	@Override
	public void onBillingSubscribePurchased(String strJsonPurchases) {

		// The subscription JSON is passed through unchanged, without wrapping.
		UnityPlayerActivity.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), strJsonPurchases);
	}
}
