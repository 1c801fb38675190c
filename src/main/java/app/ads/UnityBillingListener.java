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
	public void onBillingIapPurchased(String sku, String receipt) {
		JSONObject iapObj = new JSONObject();
		try {
			iapObj.put(B.a_2.e(new byte[]{}, ""), sku);
			iapObj.put(B.a_2.e(new byte[]{}, ""), receipt);
			iapObj.put(B.a_2.e(new byte[]{}, ""), analyticsManager.context.getPackageName());

			UnityPlayerActivity.UnitySendMessage(B.a_2.e(new byte[]{}, ""), iapObj.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	public void onBillingPurchasesResult(int inAppPurchaseRequest) {

		UnityPlayerActivity.UnitySendMessage(B.a_2.e(new byte[]{}, ""), inAppPurchaseRequest + "");
	}

	@Override
	public void onBillingSubscribePurchased(String strJsonPurchases) {

		UnityPlayerActivity.UnitySendMessage(B.a_2.e(new byte[]{}, ""), strJsonPurchases);
	}
}
