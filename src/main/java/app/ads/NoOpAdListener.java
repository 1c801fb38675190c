/*
 * Stores an AnalyticsManager reference, but every callback body is empty, so events sent to this
 * listener have no effect.
 */
package app.ads;

class NoOpAdListener implements AdEventListener {
	final AnalyticsManager analyticsManager;
	
	NoOpAdListener(AnalyticsManager analyticsManager) {
		this.analyticsManager = analyticsManager;
	};
	
	@Override
	public void onAdLoaded(String adId) { }

	@Override
	public void onAdLoadFailed(String adId) { }

	@Override
	public void onAdShow(String adId) { }

	@Override
	public void onAdClosed(String adId) { }

	@Override
	public void onAdClicked(String adId) { }

	@Override
	public void onAdRewarded(String adId) { }
}
