/*
 * Singleton holding one interstitial wrapper. init, or setAdUnitId with a new id, builds a fresh
 * wrapper and loads it. showInterstitialAd shows it only when ready and stores the caller's id in
 * currentAdId for later callbacks. InterstitialAdListener calls scheduleRetry after failures,
 * which posts ReloadInterstitialTask with a delay that doubles on each attempt. Successful events
 * reset that count.
 */
package ads.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.Date;

import ads.max.InterstitialAdWrapper;
import codec.StringDecoder;

/**
 * 插页管理器，用于管理插页广告的加载和显示
 */
public class InterstitialManager {

    private static final InterstitialManager instance;

    /**
     * Static and shared with InterstitialAdListener, which tags every event with it.
     */
    public static String currentAdId = "";

    // 静态初始化
    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        instance = new InterstitialManager();
    }

    private InterstitialManager() {

    }

    InterstitialAdWrapper interstitialAd;
    private static String TAG;

    /**
     * Epoch milliseconds of the last display or close; 0 until the first one.
     */
    private long lastShownTime = 0;

    public static InterstitialManager getInstance() {
        return instance;
    }
    // 重置重试计数
    final void resetRetryCount() {
        retryCount = 0;
    }

    /**
     * 安排重试
     */
    final void scheduleRetry() {
        // The exponent is capped at 9. Delays run 1 s, 2 s, 4 s and so on; from the tenth
        // consecutive failure on, each retry waits 512 s (2^9 × 1000 ms).
        if (retryCount > 9) {
            retryCount = 9;
        }
        long delayMillis = (long) Math.pow(2, retryCount) * 1000;
        app.core.AppContext.getHandler().postDelayed(retryTask, delayMillis);
        // Incremented after posting, so the first retry waits 2^0 = 1 s.
        retryCount++;
    }

    /**
     * 记录显示时间
     */
    public void recordShowTime() {
        lastShownTime = new Date().getTime();
    }

    /**
     * 获取上次显示时间
     * @return 上次显示时间（毫秒）
     */
    public long getLastShownTime() {
        return lastShownTime;
    }

    /**
     * 初始化插页管理器
     * @param activity 当前活动
     * @return InterstitialManager实例
     */
    public InterstitialManager init(Activity activity) {
        // Loads with the given activity; nothing happens if no unit id has been set yet.
        loadInternal(activity);
        return this;
    }
    /**
     * 检查是否有插页广告可用
     * @return 是否有可用的插页广告
     */
    public boolean hasInterstitialAd(String adId) {
        // Readiness comes only from the single wrapper, whatever adId is passed.
        if (interstitialAd == null) return false;
        if (interstitialAd.isReady()) return true;
        return false;
    }
    /**
     * 设置广告单元ID
     * @param adUnitId 广告单元ID
     * @return InterstitialManager实例
     */
    public InterstitialManager setAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(
                TAG,
                StringDecoder.decode(new byte[]{}, "")
            );
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(
                TAG,
                StringDecoder.decode(new byte[]{}, "")
            );
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(
            TAG,
            StringDecoder.decode(new byte[]{}, "")
        );
        // Reloads against app.core.AppContext's current activity. If that activity is null or
        // finishing, only an error is logged.
        loadInternal(app.core.AppContext.getActivity());
        return this;
    }
    /**
     * 静默设置广告单元ID
     * @param adUnitId 广告单元ID
     * @return InterstitialManager实例
     */
    public InterstitialManager setAdUnitIdSilently(String adUnitId) {
        // Stores the id without loading; a later init uses it.
        this.adUnitId = adUnitId;
        return this;
    }
    // 显示插页广告
    public void showInterstitialAd(String adId) {
        // When no ad is ready the call does nothing and currentAdId keeps its old value.
        if (hasInterstitialAd(adId)) {
            currentAdId = adId;
            interstitialAd.showAd(adId);
        }
    }
    // 设置广告事件监听器
    public InterstitialManager setListener(AdEventListener listener) {
        this.listener = listener;
        return this;
    }

    AdEventListener listener = null;


    private String adUnitId = "";

    private int retryCount = 0;
    /**
     * One task instance is reused for every scheduled retry and always reloads whichever wrapper
     * is current.
     */
    private final Runnable retryTask = new ReloadInterstitialTask(this);

    /**
     * 加载插页广告
     * @param activity 当前活动
     */
    private void loadInternal(Activity activity) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (activity == null || activity.isFinishing()) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        // Each call replaces the wrapper and attaches a new listener, so callbacks and retries
        // follow the latest one.
        interstitialAd = new InterstitialAdWrapper(adUnitId, activity);
        interstitialAd.setListener(new InterstitialAdListener(this));
        interstitialAd.loadAd();
    }


}
