package ads2;

import android.content.Context;
import android.util.Log;

import app.core.PrefsUtil;

import text.StringDecoder;

public abstract class FrequencyLimitedAd {
   private final String TAG = StringDecoder.decode(new byte[]{}, "");
   private int totalLimit = -1;
   private int sessionLimit = -1;
   private int sessionCount = 0;
   private int totalCount = 0;
   protected String adUnitId = "";
   private String network = "";
   private String placement = "";
   private String adType = "";
   private Context context;

   public FrequencyLimitedAd(Context context, String adUnitId) {
      this.context = context;
      this.adUnitId = adUnitId;
      this.totalCount = PrefsUtil.getInt(context, this.getStorageKey(), 0);
   }

   private void saveCounts() {
      PrefsUtil.putInt(this.context, this.getStorageKey(), this.totalCount);
   }

   public void setPlacement(String placement) {
      this.placement = placement;
   }

   // the ad sources' names for the same calls: the placement shown, an impression, the two limits
   public void setAdUnitId(String placement) {
      setPlacement(placement);
   }

   public void onShown() {
      recordImpression();
   }

   public void setCap(int cap) {
      setTotalLimit(cap);
   }

   public void setRate(int rate) {
      setSessionLimit(rate);
   }

   public String getNetwork() {
      return this.network;
   }

   public boolean isLimited() {
      boolean sessionLimitExceeded = this.sessionLimit > 0 && this.sessionCount >= this.sessionLimit;
      boolean totalLimitExceeded = this.totalLimit > 0 && this.totalCount >= this.totalLimit;
      boolean result = sessionLimitExceeded || totalLimitExceeded;
      Log.v(this.TAG, StringDecoder.decode(new byte[]{}, "") + this.adType + StringDecoder.decode(new byte[]{}, "") + this.adUnitId + StringDecoder.decode(new byte[]{}, "") + result + StringDecoder.decode(new byte[]{}, "") + this.sessionCount + StringDecoder.decode(new byte[]{}, "") + this.sessionLimit + StringDecoder.decode(new byte[]{}, "") + this.totalCount + StringDecoder.decode(new byte[]{}, "") + this.totalLimit);
      return result;
   }

   public String getAdUnitId() {
      return this.adUnitId;
   }

   public void setTotalLimit(int limit) {
      this.totalLimit = limit;
   }

   public void resetSessionCount() {
      this.sessionCount = 0;
   }

   protected void setAdType(String adType) {
      this.adType = adType;
   }

   public void setNetwork(String network) {
      this.network = network;
   }

   public void setSessionLimit(int limit) {
      this.sessionLimit = limit;
   }

   abstract String getStorageKey();

   public void recordImpression() {
      ++this.sessionCount;
      ++this.totalCount;
      this.saveCounts();
   }

   public String getPlacement() {
      return this.placement;
   }

   public void resetCounts() {
      this.sessionCount = 0;
      this.totalCount = 0;
      this.saveCounts();
   }

   public boolean isNearLimit() {
      boolean sessionLimitExceeded = this.sessionLimit > 0 && this.sessionCount >= this.sessionLimit - 1;
      boolean totalLimitExceeded = this.totalLimit > 0 && this.totalCount >= this.totalLimit - 1;
      boolean result = sessionLimitExceeded || totalLimitExceeded;
      Log.v(this.TAG, this.adUnitId + StringDecoder.decode(new byte[]{}, "") + result);
      return result;
   }
}
