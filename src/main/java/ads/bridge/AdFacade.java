/*
 * Singleton entry point that starts the ad stack and then serves it. start reads extras from
 * ConfigManager, initializes MediationManager with the zone-match flag, and runs initSdks. When
 * the zone matches, it also registers a NetOptCallbackAdapter with NetOptManager. attachBanner
 * hands the activity and container to AdCoordinator and registers a MessageSinkAdapter, which
 * carries mediation messages to LtvTracker. Banner, interstitial and rewarded calls forward
 * straight to AdCoordinator. The icon and interactive calls reach MediationMiscSdk only while
 * SdkConfig.isScopeAll() is true; otherwise they do nothing or return false.
 */
package ads.bridge;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.ad.ctrl.admob.AppOpenAdManager;
import com.appsflyer.ad.mediation.misc.MediationMiscSdk;
import com.appsflyer.independent.SdkContext;
import com.appsflyer.netopt.netopt.NetOptManager;

import ads.AdManager;
import ads.AdCoordinator;
import app.analytics.MediationManager;
import app.analytics.SdkConfig;
import app.stub.ConfigManager;
import codec.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 广告外观类，用于管理和协调广告相关操作
 */
public class AdFacade {
    /**
     * Assigned once in the static block, so every getInstance call returns this same object.
     */
    private static final AdFacade instance;

    // 静态初始化
    static {
        // TAG is assigned here, before its declaration further down. That declaration has no
        // initializer, so the value set here is kept.
        TAG = StringDecoder.decode(new byte[]{}, "");
        instance = new AdFacade();
    }

    // 私有构造函数，防止外部实例化
    private AdFacade() {

    }

    public static AdFacade getInstance() {
        return instance;
    }

    private static String TAG;

    /**
     * 解析参数JSON字符串为Map
     *
     * @param paramsJson 参数JSON字符串
     * @return 解析后的参数Map，如果解析失败返回null
     */
    private Map<String, String> parseParams(String paramsJson) {
        // Empty or null input returns null without any parsing.
        if (TextUtils.isEmpty(paramsJson)) {
            return null;
        }

        try {
            JSONObject jsonObject = new JSONObject(paramsJson);
            Map<String, String> params = new HashMap<>();
            Iterator<String> keys = jsonObject.keys();
            // Builds a map of string values, one per top-level JSON key; entries with an empty key
            // are skipped.
            while (keys.hasNext()) {
                String key = keys.next();
                if (!TextUtils.isEmpty(key)) {
                    String value = jsonObject.has(key) ? jsonObject.getString(key) : "";
                    // Entries whose value equals the decoded constant are left out of the map.
                    if (!TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                        params.put(key, value);
                    }
                }
            }
            return params;
        } catch (Exception e) {
            // Malformed JSON is caught and also ends in null, so a caller cannot tell it apart
            // from empty input.
            e.printStackTrace();
        }
        return null;
    }

    public void setBannerListener(AdEventListener listener) {
        AdCoordinator.getInstance().setBannerListener(listener);
    }
    public void adFlyHideIconAd(String placementId) {
        // Gated on the all-scope setting; when that is false the call is silently dropped.
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.adFlyHideIconAd(placementId);
        }
    }
    public void adFlyShowIconAd(String placementId, int x, int y, int width, int height, boolean flag) {
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.adFlyShowIconAd(placementId, x, y, width, height, flag);
        }
    }
    public void setRewardedListener(AdEventListener listener) {
        AdCoordinator.getInstance().setRewardedListener(listener);
    }

    public void setInterstitialListener(AdEventListener listener) {
        AdCoordinator.getInstance().setInterstitialListener(listener);
    }
    public void flatAdsHideIconAd(String placementId) {
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.flatAdsHideIconAd(placementId);
        }
    }

    public void flatAdsShowIconAd(String placementId, int x, int y, int width, int height) {
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.flatAdsShowIconAd(placementId, x, y, width, height);
        }
    }

    public boolean hasInterstitialAd(String adId) {
        return AdCoordinator.getInstance().hasInterstitialAd(adId);
    }

    public boolean hasRewardedVideo(String adId) {
        return AdCoordinator.getInstance().hasRewardedVideo(adId);

    }
    public void hideBannerAd() {
        AdCoordinator.getInstance().hideBannerAd();
    }
    public void trackInterstitialRequest(String adId) {
        AdCoordinator.getInstance().trackInterstitialRequest(adId);
    }
    public void trackRewardedRequest(String adId) {
        AdCoordinator.getInstance().trackRewardedRequest(adId);
    }

    public void applyIconAdConfig(String config) {
        AdCoordinator.getInstance().applyIconAdConfig(config);
    }

    public void applySdkConfig(String config) {
        AdCoordinator.getInstance().applySdkConfig(config);
    }

    public void trackRewardedButtonExposure(String adId) {
        AdCoordinator.getInstance().trackRewardedButtonExposure(adId);
    }

    public void applyInterstitialConfig(String config) {
        AdCoordinator.getInstance().applyInterstitialConfig(config);
    }
    public void okSpinHideIconAd(String placementId) {
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.okSpinHideIconAd(placementId);
        }
    }
    public boolean okSpinIsIconReady(String placementId) {
        // Reports not ready whenever the scope check fails, without asking MediationMiscSdk.
        return SdkConfig.isScopeAll() ? MediationMiscSdk.okSpinIsIconReady(placementId) : false;
    }
    public boolean okSpinIsInteractiveReady(String placementId) {
        return SdkConfig.isScopeAll() ? MediationMiscSdk.okSpinIsInteractiveReady(placementId) : false;
    }

    public void okSpinLoadIconAd(String placementId) {
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.okSpinLoadIconAd(placementId);
        }
    }

    public void okSpinOpenInteractive(String placementId) {
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.okSpinOpenInteractive(placementId);
        }
    }

    public void okSpinShowIconAd(String placementId, int x, int y, int width, int height) {
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.okSpinShowIconAd(placementId, x, y, width, height);
        }
    }
    // 显示横幅广告
    public void showBannerAd(int position) {
        AdCoordinator.getInstance().showBannerAd(position);
    }

    // 显示插屏广告
    public void showInterstitialAd(String adId) {
        AdCoordinator.getInstance().showInterstitialAd(adId);
    }

    // 显示激励视频广告
    public void showRewardedVideo(String adId) {
        AdCoordinator.getInstance().showRewardedVideo(adId);
    }

    /**
     * 初始化广告相关SDK
     *
     * @param app 应用程序
     * @param params 初始化参数
     */
    private void initSdks(Application app, Map<String, String> params) {
        // AdManager is initialized first and unconditionally, before any scope or mediation check.
        AdManager.getInstance().init();

        if (SdkConfig.isScopeAll()) {
            // The new-day flag from SdkContext is passed along so the misc SDK can treat the first
            // launch of a day differently.
            MediationMiscSdk.init(app, params, SdkContext.isNewDay());
        }

        // The app-open manager is set up only when the configured mediation SDK name equals the
        // decoded constant; any other value only logs.
        String mediationSdk = MediationManager.mediationSdk();
        if (TextUtils.equals(mediationSdk, StringDecoder.decode(new byte[]{}, ""))) {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppOpenAdManager.getInstance().setup(app, params);
        } else {
            Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    /**
     * Missing extras abort start before any SDK is touched. Any exception is printed and
     * swallowed, so steps after a failing one are skipped without notice.
     */
    public void start(Application app) {
        try {
            Map<String, String> params = ConfigManager.getInstance().getExtras();
            if (params == null) {
                Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
                return;
            }

            // The same zone flag feeds MediationManager and decides whether the net-opt callback
            // is installed.
            boolean zoneMatch = SdkConfig.isZoneMatch();  // 检查是否匹配
            MediationManager.initWithFlag(app, params, zoneMatch);  // 初始化中介管理器
            initSdks(app, params);  // 初始化SDK

            // 如果匹配，设置网络优化回调
            if (zoneMatch) {
                NetOptManager.getInstance().setCallback(new NetOptCallbackAdapter(this));  // 设置回调
            }
        } catch (Exception e) {
            e.printStackTrace();  // 打印异常堆栈信息
        }
    }

    // 附加横幅广告
    public void attachBanner(Activity activity, ViewGroup container) {
        // Runs on every attach: AdCoordinator gets the new activity and container, and a fresh
        // MessageSinkAdapter replaces the MediationManager listener.
        AdCoordinator.getInstance().initAds(activity, container);
        if (SdkConfig.isScopeAll()) {
            MediationMiscSdk.init(activity);
        }
        MediationManager.setListener(new MessageSinkAdapter(this));
    }
}
