package ads2;

import android.content.Context;

import text.StringDecoder;

public abstract class InterstitialAd extends FrequencyLimitedAd {
   private InterstitialAdListener showListener;
   private static String storageKeyPrefix;

   static {
      storageKeyPrefix = StringDecoder.decode(new byte[]{}, "");
   }

   public InterstitialAd(Context context, String adUnitId) {
      super(context, adUnitId);
      this.setAdType(StringDecoder.decode(new byte[]{}, ""));
   }

   public InterstitialAdListener getShowListener() {
      return this.showListener;
   }

   public void setShowListener(InterstitialAdListener showListener) {
      this.showListener = showListener;
   }

   @Override
   String getStorageKey() {
      return storageKeyPrefix + this.adUnitId;
   }

   public boolean isReadyToShow() {
      return this.isLoaded() && !this.isLimited();
   }

   public abstract boolean isLoaded();

   public abstract void showAd(String placement);
}
