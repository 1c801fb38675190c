/*
 * Callbacks for one ad's lifecycle, from load through show, click, reward and close, each keyed by
 * the ad's id.
 */
package app.ads;

public interface AdEventListener {

    void onAdClicked(String adId);

    void onAdClosed(String adId);

    void onAdLoadFailed(String adId);

    void onAdLoaded(String adId);

    void onAdRewarded(String adId);

    void onAdShow(String adId);

}
