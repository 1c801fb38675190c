/*
 * Wraps one MaxAdView for a banner placement. The constructor installs this package's own listener
 * and revenue listener once. Caller listeners are stored in package-private fields that those
 * listeners read on each callback, so they can be set or replaced at any time. autoRefreshEnabled
 * records the last start or stop call and is read by BannerAdListener when a load completes.
 */
package ads.max;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAd {
    private MaxAdView adView = null;

    /**
     * Read by BannerAdListener on every callback. When null, only the analytics tracking runs.
     */
    MaxAdViewAdListener bannerListener;
    MaxAdRevenueListener revenueListener;
    /**
     * Starts as true before any start call, and is then updated by every startAutoRefresh and
     * stopAutoRefresh.
     */
    boolean autoRefreshEnabled = true;

    public BannerAd(String adUnitId, Activity activity) {
        adView = new MaxAdView(adUnitId, activity);
        adView.setListener(new BannerAdListener(this));
        adView.setRevenueListener(new BannerRevenueListener(this));
    }

    /**
     * "Visible" here means attached to a parent. Any exception while checking counts as not
     * visible.
     */
    final boolean isVisible() {
        if (adView != null) {
            try {
                return adView.getParent() != null;
            } catch (Exception e) {
            }
        }
        return false;
    }

    /**
     * Returns null while the banner is detached.
     */
    public ViewParent getParent() {
        return adView.getParent();
    }

    public View getView() {
        return adView;
    }

    public void loadAd() {
        if (adView != null) {
            adView.loadAd();
        }
    }

    /**
     * Stops refresh first, then detaches the view from its parent, then destroys it. adView stays
     * assigned afterwards.
     */
    public void recycle() {
        stopAutoRefresh();
        if (adView != null) {
            try {
                // The parent is cast to ViewGroup. Any exception in detaching is swallowed so that
                // destroy still runs.
                if (adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            } catch (Exception e) {
            }
            adView.destroy();
        }
    }

    public void setListener(MaxAdViewAdListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) {
        this.revenueListener = revenueListener;
    }

    public void startAutoRefresh() {
        if (adView != null) {
            adView.startAutoRefresh();
            autoRefreshEnabled = true;
        }
    }

    public void stopAutoRefresh() {
        if (adView != null) {
            adView.stopAutoRefresh();
            autoRefreshEnabled = false;
        }
    }

    /**
     * Attaches the view with the given size and starts auto refresh, which sets autoRefreshEnabled
     * to true.
     */
    public void addTo(FrameLayout parent, int width, int height) {
        parent.addView(adView, new FrameLayout.LayoutParams(width, height));
        startAutoRefresh();
    }

    /**
     * Same as recycle.
     */
    public void clean() {
        recycle();
    }
}
