package ads2;

public interface InterstitialAdListener {
   void onAdShown(InterstitialAd ad);

   void onAdClicked(InterstitialAd ad);

   void onAdClosed(InterstitialAd ad);
}
