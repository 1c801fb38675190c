package ads.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import ads.max.RewardedAd;
import codec.StringDecoder;

/**
 * 激励视频管理器，用于管理激励视频广告的加载和显示
 */
public class RewardedVideoManager {

    /**
     * Process-wide single instance.
     */
    private static final RewardedVideoManager instance = new RewardedVideoManager();
    private static final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Static, so every manager callback carries the placement of the most recent show.
     */
    public static String currentAdId = "";

    RewardedAd loader;
    AdEventListener listener = null;

    private String adUnitId = "";
    private int retryCount = 0;
    private final Runnable retryTask = new DeferredLoadTask(this);

    private RewardedVideoManager() {

    }

    public static RewardedVideoManager getInstance() {
        return instance;
    }

    // 重置重试计数
    final void resetRetryCount() {
        retryCount = 0;
    }

    // 安排重试
    final void scheduleRetry() {
        if (retryCount > 9) {
            retryCount = 9;
        }
        long delayMillis = (long) Math.pow(2, retryCount) * 1000;
        // Posts the same Runnable each time; calling again before it runs posts it a second time.
        app.core.AppContext.getHandler().postDelayed(retryTask, delayMillis);
        retryCount++;
    }

    /**
     * Does nothing when no ad unit id is set yet; set it first, with setAdUnitIdSilently or
     * setAdUnitId.
     */
    public RewardedVideoManager init(Activity activity) {
        loadInternal(activity);
        return this;
    }

    /**
     * The placement is ignored; readiness depends only on the loader.
     */
    public boolean hasRewardedVideo(String adId) {
        return loader != null && loader.isReady();
    }

    public void showRewardedVideo(String adId) {
        if (hasRewardedVideo(adId)) {
            // Stored before showing, so the callbacks raised by this show carry this placement.
            currentAdId = adId;
            loader.showAd(adId);
        }
    }

    public RewardedVideoManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * An empty or unchanged id is ignored. A new id reloads at once using the current activity.
     */
    public RewardedVideoManager setAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId) || TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        loadInternal(app.core.AppContext.getActivity());
        return this;
    }

    /**
     * Stores the id without loading; it takes effect at the next init.
     */
    public RewardedVideoManager setAdUnitIdSilently(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    private void loadInternal(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // If either check fails, the previous loader and its listener stay in place.
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        loader = RewardedAd.getInstance(adUnitId, activity);
        loader.setListener(new RewardedAdListener(this));
        loader.loadAd();
    }
}
