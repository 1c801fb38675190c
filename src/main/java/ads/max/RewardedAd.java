/*
 * Wraps a MaxRewardedAd, with one cached wrapper per ad unit id. The constructor installs this
 * package's listeners once. Caller listeners live in package-private fields that
 * RewardedAdListener and RewardedRevenueListener read on each callback.
 */
package ads.max;

import android.app.Activity;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;
import java.util.Map;

public class RewardedAd {
    /**
     * Keyed by ad unit id. Entries are never removed.
     */
    private static final Map<String, RewardedAd> INSTANCES = new HashMap<>();

    private MaxRewardedAd rewardedAd;

    MaxRewardedAdListener listener;
    MaxAdRevenueListener revenueListener;

    private RewardedAd(String adUnitId, Activity activity) {
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, activity);
        rewardedAd.setListener(new RewardedAdListener(this));
        rewardedAd.setRevenueListener(new RewardedRevenueListener(this));
    }

    public boolean isReady() {
        return rewardedAd.isReady();
    }

    public void loadAd() {
        rewardedAd.loadAd();
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    /**
     * Only the first call for an ad unit id creates the wrapper. Later calls return it and ignore
     * their activity argument.
     */
    public static RewardedAd getInstance(String adUnitId, Activity activity) {
        RewardedAd instance = INSTANCES.get(adUnitId);

        if (instance != null) {
            return instance;
        }

        instance = new RewardedAd(adUnitId, activity);
        INSTANCES.put(adUnitId, instance);

        return instance;
    }

    public void showAd() {
        rewardedAd.showAd();
    }

    public void showAd(String placement) {
        rewardedAd.showAd(placement);
    }

}
