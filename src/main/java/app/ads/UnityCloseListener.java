/*
 * Acts only when an ad closes, then sends one fixed message with a fixed argument to Unity. The ad
 * id is not included, and all other events are ignored.
 */
package app.ads;

import com.elrilix.rebowling.UnityPlayerActivity;

class UnityCloseListener implements AdEventListener {
	final AnalyticsManager analyticsManager;
	
	UnityCloseListener(AnalyticsManager analyticsManager) {
		this.analyticsManager = analyticsManager;
	};
	
	@Override
	public void onAdLoaded(String adId) { }

	@Override
	public void onAdLoadFailed(String adId) { }

	@Override
	public void onAdShow(String adId) { }

	@Override
	public void onAdClosed(String adId) {
		UnityPlayerActivity.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, ""));
	}

	@Override
	public void onAdClicked(String adId) { }

	@Override
	public void onAdRewarded(String adId) { }
}
