/*
 * Singleton that owns one MAX banner for the current activity. attach stores the activity and
 * container, starts a load, and fixes the banner size. showBannerAd puts the loaded view at the
 * bottom of the container or the content view and starts auto-refresh. hideBannerAd recycles the
 * banner and immediately loads a new one. A new unit id reaches it through a posted
 * HideBannerTask. BannerAdListener writes adLoadFailed and reads listener.
 */
package ads.bridge;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import ads.max.BannerAd;
import codec.StringDecoder;

public class BannerManager {
    private static final BannerManager instance;

    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
        instance = new BannerManager(); // 静态初始化
    }

    private BannerManager() {

    }

    public static BannerManager getInstance() {
        return instance;
    }

    /**
     * Static and single, so at most one banner exists. loadAd returns early while it is non-null,
     * so only recycling it allows a new load.
     */
    private static BannerAd bannerAd; // Banner广告


    private Activity activity = null; // activity
    private ViewGroup container = null;

    public BannerManager setListener(AdEventListener listener) { // 广告事件监听器
        this.listener = listener;
        return this;
    }

    AdEventListener listener = null;


    private String adUnitId = "";
    /**
     * Set by BannerAdListener on a failed load and cleared by each loadAd call that passes its
     * checks.
     */
    boolean adLoadFailed = false;

    private int width, height;

    /**
     * Checks only for null; loadAd separately refuses a finishing activity.
     */
    private boolean isAvailable() { // 检查Activity是否可用
        if (activity == null) {
            return false;
        }
        return true;
    }

    /**
     * Does nothing for an empty or placeholder unit id, or for a missing or finishing activity.
     * Otherwise it creates a banner only if none exists.
     */
    private void loadAd() { // 加载Banner广告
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

        // Cleared before the existing-banner check, so a retry with a live banner also clears a
        // stale failure.
        adLoadFailed = false;
        if (bannerAd != null) {
            return;
        }

        bannerAd = new BannerAd(adUnitId, activity);
        bannerAd.setListener(new BannerAdListener(this));
        bannerAd.loadAd();
    }

    /**
     * Empty or unchanged ids are ignored. A new id posts HideBannerTask to the app.core.AppContext
     * handler, which recycles the old banner and loads one under the new id.
     */
    public BannerManager setAdUnitId(String adUnitId) {
        if (TextUtils.isEmpty(adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        if (TextUtils.equals(adUnitId, this.adUnitId)) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return this;
        }
        this.adUnitId = adUnitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // 通过Handler回收并重新加载Banner
        app.core.AppContext.getHandler().post(new HideBannerTask(this));
        return this;
    }

    /**
     * Stores the id without reloading; it is used by the next loadAd, for example from attach.
     */
    public BannerManager setAdUnitIdSilently(String adUnitId) { // 静默设置广告ID
        this.adUnitId = adUnitId;
        return this;
    }

    /**
     * Recycling is followed by an immediate reload when an activity is set, so a hidden banner is
     * replaced by a fresh, not yet shown, one.
     */
    public void hideBannerAd() { // 隐藏Banner广告
        if (bannerAd != null) {
            bannerAd.recycle();
            bannerAd = null;
        }

        if (!isAvailable()) {
            return;
        }
        loadAd();
    }

    public void showBannerAd(int position) { // 显示Banner广告
        // After a failed load the banner is recycled and reloaded instead of shown, and the caller
        // must call again later.
        if (adLoadFailed) {
            hideBannerAd();
            return;
        }

        if (bannerAd == null) {
            return;
        }
        if (!isAvailable()) {
            return;
        }
        // A view that already has a parent is in place; adding it again would make addView throw,
        // so the call returns.
        if (bannerAd.getView().getParent() != null) {
            return;
        }

        if (container != null) {
            // FrameLayout and RelativeLayout containers pin the banner to their bottom edge; any
            // other container type falls back to the activity content view.
            if (container instanceof FrameLayout) {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height, Gravity.BOTTOM);
                container.addView(bannerAd.getView(), layoutParams);
            } else if (container instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                container.addView(bannerAd.getView(), layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                layoutParams.bottomMargin = 0;
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                activity.addContentView(bannerAd.getView(), layoutParams);
            }
        } else {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
            layoutParams.bottomMargin = 0;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            activity.addContentView(bannerAd.getView(), layoutParams);
        }

        // Auto-refresh starts only once the view is attached.
        bannerAd.startAutoRefresh();
    }

    public void attach(Activity activity, ViewGroup container) {
        // a banner made for an earlier activity is dropped, so the new one gets its own
        if (bannerAd != null && this.activity != activity) {
            bannerAd.recycle();
            bannerAd = null;
        }
        this.activity = activity;
        this.container = container;
        loadAd();
        // Size is the full screen width with a 6.4:1 ratio; for example, 1080 px wide gives a
        // height of 168 px after truncation. It stays 0 by 0 until the first attach.
        width = activity.getResources().getDisplayMetrics().widthPixels;
        height = (int)(width / 6.4f);

    }
}
