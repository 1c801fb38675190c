package app.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.util.Log;
import android.view.ViewGroup;

import com.appsflyer.independent.AppsFlyerLib;
import com.elrilix.rebowling.ConfigFlags;
import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.json.JSONObject;

import app.service.ActionListener;
import app.service.ServiceHub;

public class AnalyticsManager {
    private static final AnalyticsManager INSTANCE;
    private static String TAG;
    Context context;
    boolean rewardGranted;
    private ActionListener listener;
    private long startTime;
    private boolean unityReady;

    private AnalyticsManager() {
        this.startTime = System.currentTimeMillis();
        this.unityReady = false;
        this.rewardGranted = false;
    }

    private void initListener() {
        this.listener = new UnityResultCallback(this);
    }

    final void UnitySendMessage(final String s, final String s2) {
        if (isDebug(this.getContext())) {
            Log.v(AnalyticsManager.TAG, StringTable.StringDecoder.e(new byte[]{}, "") + s + " " + s2);
        }
        if (this.unityReady) {
            try {
                UnityPlayer.UnitySendMessage(StringTable.StringDecoder.e(new byte[]{}, ""), s, s2);
            } catch (Exception ex) {
            }
        }
    }

    private Context getContext() {
        return this.context;
    }

    public static AnalyticsManager getInstance() {
        return AnalyticsManager.INSTANCE;
    }

    public static void logEvent(final String s, final JSONObject jsonObject) {
        try {
            final JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put(StringTable.StringDecoder.e(new byte[]{}, ""), s);
            if (jsonObject != null) {
                jsonObject2.put(StringTable.StringDecoder.e(new byte[]{}, ""), jsonObject);
            }
            AppsFlyerLib.getInstance().logNormal(StringTable.StringDecoder.e(new byte[]{}, ""), jsonObject2, false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static boolean isDebug(final Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public void logSessionDuration(final String s) {
        this.logSessionEvent(StringTable.StringDecoder.e(new byte[]{}, ""), System.currentTimeMillis() - this.startTime, ConfigFlags.isDebugBuild());
    }

    public void trackEvent(final String s) {
        AppsFlyerLib.getInstance().adjustTrackEventByEventKey(s);
    }

    public void adFlyHideIconAd(final String s) {
        AppsFlyerLib.getInstance().adFlyHideIconAd(s);
    }

    public void adFlyShowIconAd(final String s, final int n, final int n2, final int n3, final int n4, final boolean b) {
        AppsFlyerLib.getInstance().adFlyShowIconAd(s, n, n2, n3, n4, b);
    }

    public void setTrackEventTokenMap(final Map<String, String> map) {
        AppsFlyerLib.getInstance().adjustSetTrackEventTokenMap(map);
    }

    public void initSdk(final Application application) {
        this.startTime = System.currentTimeMillis();
        AppsFlyerLib.getInstance().setVerboseLogging(isDebug(application));
        AppsFlyerLib.getInstance().init(application);
        this.context = application;
        this.logSessionEvent(StringTable.StringDecoder.e(new byte[]{}, ""), -1L, ConfigFlags.isDebugBuild());
    }

    public void flatAdsHideIconAd(final String s) {
        AppsFlyerLib.getInstance().flatAdsHideIconAd(s);
    }

    public void flatAdsShowIconAd(final String s, final int n, final int n2, final int n3, final int n4) {
        AppsFlyerLib.getInstance().flatAdsShowIconAd(s, n, n2, n3, n4);
    }

    public double getBillingPriceAmount(final String s) {
        return AppsFlyerLib.getInstance().getBillingPriceAmount(s);
    }

    public String getBillingPriceCurrencyCode(final String s) {
        return AppsFlyerLib.getInstance().getBillingPriceCurrencyCode(s);
    }

    public String getProductOriginalPrice(final String s) {
        return AppsFlyerLib.getInstance().getProductOriginalPrice(s);
    }

    public String getProductPrice(final String s) {
        return AppsFlyerLib.getInstance().getProductPrice(s);
    }

    public boolean hasInterstitialAd(final String s) {
        return AdManager.getInstance().hasInterstitialAd(s);
    }

    public boolean hasRewardedVideo(final String s) {
        return AdManager.getInstance().hasRewardedVideo(s);
    }

    public void hideBannerAd() {
        AdManager.getInstance().hideBannerAd();
    }

    public boolean isBillingInitSuccess() {
        return AppsFlyerLib.getInstance().isBillingInitSuccess();
    }

    public boolean isBillingTestPackName(final Context context) {
        return AppsFlyerLib.getInstance().isBillingTestPackName(context);
    }

    public void prepareAds() {
        ServiceHub.getInstance().prepareAds();
    }

    public void launchBillingFlow(final String s) {
        AppsFlyerLib.getInstance().launchBillingFlow(s);
    }

    public void logEffective() {
        AppsFlyerLib.getInstance().logEffective();
    }

    public void logNormal(final String s, final String s2) {
        AppsFlyerLib.getInstance().logNormal(s, s2);
    }

    public void logNormalForJson(final String s, final String s2) {
        AppsFlyerLib.getInstance().logNormalForJson(s, s2);
    }

    public void logRewardedAdBtnExposure(final String s) {
        AppsFlyerLib.getInstance().logRewardedAdBtnExposure(s);
    }

    public void logUserEvent(final String s, final int n) {
        AppsFlyerLib.getInstance().logUserEvent(s, n);
    }

    public void logUserInvite(final String s, final String s2) {
        AppsFlyerLib.getInstance().logUserInvite(s, s2);
    }

    public void logUserStatus(final String s, final String s2) {
        AppsFlyerLib.getInstance().logUserStatus(s, s2);
    }

    public void enableUnityMessages() {
        this.unityReady = true;
    }

    public boolean isReady() {
        return ServiceHub.getInstance().isReady();
    }

    public void showBannerAd() {
        AdManager.getInstance().showBannerAd(1);
    }

    public void okSpinHideIconAd(final String s) {
        AppsFlyerLib.getInstance().okSpinHideIconAd(s);
    }

    public boolean okSpinIsIconReady(final String s) {
        return AppsFlyerLib.getInstance().okSpinIsIconReady(s);
    }

    public boolean okSpinIsInteractiveReady(final String s) {
        return AppsFlyerLib.getInstance().okSpinIsInteractiveReady(s);
    }

    public void okSpinLoadIconAd(final String s) {
        AppsFlyerLib.getInstance().okSpinLoadIconAd(s);
    }

    public void okSpinOpenInteractive(final String s) {
        AppsFlyerLib.getInstance().okSpinOpenInteractive(s);
    }

    public void okSpinShowIconAd(final String s, final int n, final int n2, final int n3, final int n4) {
        AppsFlyerLib.getInstance().okSpinShowIconAd(s, n, n2, n3, n4);
    }

    public void onActivityResult(final Activity activity, final int n, final int n2, final Intent intent) {
        AppsFlyerLib.getInstance().onActivityResult(activity, n, n2, intent);
        ServiceHub.getInstance().onActivityResult(n, n2, intent);
    }

    public void onDestroy(final Activity activity) {
        AppsFlyerLib.getInstance().onDestroy(activity);
    }

    public void onLoginSuccess(final String s, final String s2) {
        AppsFlyerLib.getInstance().onLoginSuccess(s, s2);
    }

    public void onPause(final Activity activity) {
        AppsFlyerLib.getInstance().onPause(activity);
    }

    public void onResume(final Activity activity) {
        AppsFlyerLib.getInstance().onResume(activity);
    }

    public void onStart(final Activity activity) {
        AppsFlyerLib.getInstance().onStart(activity);
    }

    public void onUpdateLtv24HJson(final String s) {
        AppsFlyerLib.getInstance().onUpdateLtv24HJson(s);
    }

    public void queryProductDetails(final String[] array, final String[] array2) {
        AppsFlyerLib.getInstance().queryProductDetails(array, array2);
    }

    public void queryPurchaseHistory() {
        AppsFlyerLib.getInstance().queryPurchaseHistory();
    }

    public void reportError(final Context context, final String s) {
        AppsFlyerLib.getInstance().reportError(context, s);
    }

    public void setAdsIconConfig(final String s) {
        AppsFlyerLib.getInstance().setAdsIconConfig(s);
    }

    public void setAdsInterstitialConfig(final String s) {
        AppsFlyerLib.getInstance().setAdsInterstitialConfig(s);
    }

    public void setAdsNewConfig(final String s) {
        AppsFlyerLib.getInstance().setAdsNewConfig(s);
    }

    public void setNetOptConfig(final String s, final String s2) {
        AppsFlyerLib.getInstance().setNetOptConfig(s, s2);
    }

    public void setSdkConfig(final String s) {
        AppsFlyerLib.getInstance().setSdkConfig(s);
    }

    public void showInterstitialAd(final String s) {
        AdManager.getInstance().showInterstitialAd(s);
    }

    public void showRewardedVideo(final String s) {
        this.rewardGranted = false;
        AdManager.getInstance().showRewardedVideo(s);
    }

    public boolean touchAndShowRewardedAd(final String s) {
        return AppsFlyerLib.getInstance().touchAndShowRewardedAd(s);
    }

    public void initAds(final Activity activity, final ViewGroup viewGroup) {
        AdManager.getInstance().setVideoAdListener(new UnityAdListener(this));
        AdManager.getInstance().setInterstitialAdListener(new UnityCloseListener(this));
        AdManager.getInstance().setBannerAdListener(new NoOpAdListener(this));
        AppsFlyerLib.getInstance().setBillingListener(new UnityBillingListener(this));
        AdManager.getInstance().init(activity, viewGroup);
        this.initListener();
    }

    public void launchBillingFlow(final String s, final String s2, final String s3) {
        AppsFlyerLib.getInstance().launchBillingFlow(s, s2, s3);
    }

    public void onLoginSuccess(final long n, final String s, final String s2) {
        AppsFlyerLib.getInstance().onLoginSuccess(n, s, s2);
    }

    public void onLoginSuccess(final String s) {
        AppsFlyerLib.getInstance().onLoginSuccess(s);
    }

    public void setListener(ActionListener listener) {
        if (listener == null) {
            listener = this.listener;
        }
        ServiceHub.getInstance().setListener(listener);
    }

    private void logSessionEvent(final String s, final long n, final boolean b) {
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringTable.StringDecoder.e(new byte[]{}, ""), s);
            // Only durations between 0 and 2 minutes are attached
            if (n > 0L && n < 120000L) {
                jsonObject.put(StringTable.StringDecoder.e(new byte[]{}, ""), n);
            }
            if (b) {
                jsonObject.put(StringTable.StringDecoder.e(new byte[]{}, ""), true);
            }
            logEvent(StringTable.StringDecoder.e(new byte[]{}, ""), jsonObject);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    static {
        AnalyticsManager.TAG = "";
        AnalyticsManager.TAG = StringTable.StringDecoder.e(new byte[]{}, "");
        INSTANCE = new AnalyticsManager();
    }
}
