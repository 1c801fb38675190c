package ads.bridge;

import android.util.Log;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;

import codec.StringDecoder;

/**
 * RewardedVideoManager 的激励视频回调
 */
class RewardedAdListener implements MaxRewardedAdListener {
    /**
     * Reports every event under RewardedVideoManager.currentAdId, the placement of the last show.
     * That is an empty string before any show.
     */
    final RewardedVideoManager owner;

    RewardedAdListener(RewardedVideoManager owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdClicked(RewardedVideoManager.currentAdId);
        }
    }

    /**
     * A display failure reaches no listener; it only schedules a retry.
     */
    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), maxError.getAdLoadFailureInfo());
        owner.scheduleRetry();
    }

    @Override
    public void onAdDisplayed(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdShow(RewardedVideoManager.currentAdId);
        }
        // A successful display or load resets the backoff to its shortest delay.
        owner.resetRetryCount();
    }

    /**
     * The reload starts before the host hears about the close.
     */
    @Override
    public void onAdHidden(MaxAd maxAd) {
        owner.resetRetryCount();
        if (owner.loader != null) {
            owner.loader.loadAd();
        }
        if (owner.listener != null) {
            owner.listener.onAdClosed(RewardedVideoManager.currentAdId);
        }
    }

    /**
     * Unlike a display failure, the load failure is passed on, and then a retry is scheduled.
     */
    @Override
    public void onAdLoadFailed(String unitId, MaxError maxError) {
        Log.e(StringDecoder.decode(new byte[]{}, ""), maxError.getAdLoadFailureInfo());
        if (owner.listener != null) {
            owner.listener.onAdLoadFailed(RewardedVideoManager.currentAdId);
        }
        owner.scheduleRetry();
    }

    @Override
    public void onAdLoaded(MaxAd maxAd) {
        if (owner.listener != null) {
            owner.listener.onAdLoaded(RewardedVideoManager.currentAdId);
        }
        owner.resetRetryCount();
    }

    /**
     * Start and completion are ignored; only onUserRewarded reports a reward.
     */
    @Override
    public void onRewardedVideoStarted(MaxAd maxAd) {
    }

    @Override
    public void onRewardedVideoCompleted(MaxAd maxAd) {
    }

    @Override
    public void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        if (owner.listener != null) {
            owner.listener.onAdRewarded(RewardedVideoManager.currentAdId);
        }
    }
}
