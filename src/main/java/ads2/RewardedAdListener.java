package ads2;

public interface RewardedAdListener {
   void onAdLoaded(RewardedAd ad);

   void onAdFailedToLoad(RewardedAd ad);

   void onAdClicked(RewardedAd ad);

   void onAdClosed(RewardedAd ad);
}
