/*
 * Relays ad events to Unity through analyticsManager.UnitySendMessage, using the rewardGranted
 * flag on the shared AnalyticsManager to carry state across callbacks. A show clears the flag, a
 * reward sets it, and a close sends an extra message only when the flag is set.
 */
package app.ads;

class UnityAdListener implements AdEventListener {
	final AnalyticsManager analyticsManager;
	
	UnityAdListener(AnalyticsManager analyticsManager) {
		this.analyticsManager = analyticsManager;
	};
	
	@Override
	public void onAdLoaded(String adId) { }

	@Override
	public void onAdLoadFailed(String adId) { }

	@Override
	public void onAdShow(String adId) {
		// Cleared on each show so a reward from an earlier ad cannot cause a reward message when
		// this ad closes.
		analyticsManager.rewardGranted = false;
		analyticsManager.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), adId);
	}

	@Override
	public void onAdClosed(String adId) {
		// For show, rewarded, then closed, two messages go out on close; for show then closed
		// without a reward, only the close message is sent.
		if (analyticsManager.rewardGranted) {
			analyticsManager.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), adId);
		}
		analyticsManager.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), adId);
	}

	@Override
	public void onAdClicked(String adId) {
		analyticsManager.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), adId);
	}

	@Override
	public void onAdRewarded(String adId) {
		// Only sets the flag; Unity learns of the reward when onAdClosed runs.
		analyticsManager.rewardGranted = true;
	}
}
