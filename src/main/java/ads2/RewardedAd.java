package ads2;

import android.content.Context;

import text.StringDecoder;

public abstract class RewardedAd extends FrequencyLimitedAd {
   private RewardedAdListener listener;
   private static String storageKeyPrefix;

   static {
      storageKeyPrefix = StringDecoder.decode(new byte[]{}, "");
   }

   public RewardedAd(Context context, String adUnitId) {
      super(context, adUnitId);
      this.setAdType(StringDecoder.decode(new byte[]{}, ""));
   }

   public void setListener(RewardedAdListener listener) {
      this.listener = listener;
   }

   @Override
   String getStorageKey() {
      return storageKeyPrefix + this.adUnitId;
   }

   public RewardedAdListener getListener() {
      return this.listener;
   }

   public boolean isReadyToShow() {
      return this.isLoaded() && !this.isLimited();
   }

   public RewardedAdListener getLoadListener() {
      return this.listener;
   }

   public abstract void loadAd(String placement);

   public abstract boolean isLoaded();
}
