package app.ads;

public interface AdEventListener {

    void onAdClicked(String str);

    void onAdClosed(String str);

    void onAdLoadFailed(String str);

    void onAdLoaded(String str);

    void onAdRewarded(String str);

    void onAdShow(String str);

}
