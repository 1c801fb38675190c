package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import app.ads.AnalyticsManager;
import app.common.AppUtils;
import app.common.RootChecker;
import app.common.SystemUtils;
import app.core.AppContext;
import app.core.BuildUtils;
import app.model.InviteInfo;
import app.model.LaunchInfo;
import app.stub.ConfigManager;
import network.NetworkMonitor;

/** The app's build flags and device facts, and the small actions the engine asks of the shell. */
public class ConfigFlags {
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms in a day.
     */
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;

    /**
     * App.instance must be set before any of these methods is called.
     */
    private static Context context() {
        return App.instance;
    }

    /** Debug mode of this build: start the in-package debug entry and flag the session events. */
    public static boolean isDebugBuild() {
        return BuildConfig.DEBUG;
    }

    /** A new user: the app was first installed less than a day ago. */
    public static boolean shouldLogSecondaryEvents() {
        long installed = AppUtils.getFirstInstallTime(context(), context().getPackageName());
        // Installed 23 h ago gives true; exactly 24 h or more gives false.
        return System.currentTimeMillis() - installed < DAY_MS;
    }

    public static void toast(String message) {
        // Posted to the main handler, so callers on any thread can show a toast.
        AppContext.getHandler().post(new ToastTask(message));
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static int getVersionCode() {
        return BuildConfig.VERSION_CODE;
    }

    public static String getVersionName() {
        return BuildConfig.VERSION_NAME;
    }

    public static boolean isReleaseBuild() {
        // Build types are compared by exact name; a debug build is neither release nor beta.
        return TextUtils.equals(BuildConfig.BUILD_TYPE, "release");
    }

    public static boolean isBetaBuild() {
        return TextUtils.equals(BuildConfig.BUILD_TYPE, "beta");
    }

    /** A release build installed under the billing test package. */
    public static boolean isInternalTest() {
        return AnalyticsManager.getInstance().isBillingTestPackName(context());
    }

    public static boolean isDebug() {
        return BuildUtils.isDebug(context());
    }

    /** The advertising id that AdvertisingIdFetcher stored. */
    public static String getIdfa() {
        return SystemUtils.getStringPref(context(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    /** This install's own id, made once and kept. */
    public static String getUmid() {
        String umid = SystemUtils.getStringPref(context(), "umid", "");
        // Made on the first call and stored, so the same id comes back until the app data is
        // cleared.
        if (TextUtils.isEmpty(umid)) {
            umid = UUID.randomUUID().toString();
            SystemUtils.putStringPref(context(), "umid", umid);
        }
        return umid;
    }

    /** The device ids together, as JSON. */
    public static String getIds() {
        // Any JSON failure gives "", never partial JSON; put with a null value removes the key, so
        // a null Android id leaves "aid" out.
        try {
            JSONObject ids = new JSONObject();
            ids.put("idfa", getIdfa());
            ids.put("aid", getAid());
            ids.put("umid", getUmid());
            return ids.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The campaign of the stored SDK config. */
    public static String getCfc() {
        return ConfigManager.getInstance().getCampaign();
    }

    public static String getAid() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String channel() {
        return ConfigManager.getInstance().getChannel();
    }

    public static boolean isVpn() {
        // getActiveNetwork needs API 23, so older devices always report no VPN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return false;
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static boolean isProxy() {
        // Reads only the http.proxyHost system property; a proxy set in another way is not seen.
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean isRoot() {
        return RootChecker.isRooted();
    }

    public static String getNetworkType() {
        return NetworkMonitor.getNetworkType(context());
    }

    /** Hash of the app's signing certificate. */
    public static String hash() {
        try {
            // Only the first signature is hashed; any failure, including no signatures, gives "".
            PackageInfo info = context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_SIGNATURES);
            return AppUtils.hashBytes(info.signatures[0].toByteArray());
        } catch (Exception e) {
            return "";
        }
    }

    public static void share(String text) {
        // Runs on the main handler with whatever activity was last resumed.
        AppContext.getHandler().post(() -> ShareUtils.shareText(AppContext.getActivity(), null, text));
    }

    /**
     * Values are kept in string form; unparsable input is only logged and the token map is left
     * unset.
     */
    public static void setTrackEventTokenMap(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, object.optString(key));
            }
            AnalyticsManager.getInstance().setTrackEventTokenMap(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isAppInstalled(String packageName) {
        return AppUtils.isPackageInstalled(context(), packageName);
    }

    /** Copies text; the label is shown as a toast. */
    public static void copyToClipboard(String label, String text) {
        // Note the order: ShareUtils takes the text before the label.
        AppContext.getHandler().post(() -> ShareUtils.copyToClipboard(context(), text, label));
    }

    public static void openAppInGooglePlay(String packageName) {
        AppUtils.startIntentSafely(context(), AppUtils.buildMarketIntent(context(), packageName, false));
    }

    /** The store's details page, where the app is rated. */
    public static void rateApp(String packageName) {
        AppUtils.startIntentSafely(context(), AppUtils.getDetailsIntent(context(), packageName, false));
    }

    public static void openTarget(String packageName, String referrer) {
        AppUtils.startIntentSafely(context(), AppUtils.buildMarketIntentWithSuffix(context(), packageName, referrer, false));
    }

    public static void openApp(String url) {
        AppContext.getHandler().post(new OpenUrlTask(url));
    }

    public static void openWebPage(String url) {
        // NEW_TASK is needed because the app context, not an activity, starts it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppUtils.startIntentSafely(context(), intent);
    }

    /** Update info from the engine (JSON with the package and a url): opens it. */
    public static void updateApp(String info) {
        // Parsed on the caller's thread before posting, so malformed JSON throws to the caller,
        // not on the handler.
        AppContext.getHandler().post(new LaunchAppTask(App.getGson().fromJson(info, LaunchInfo.class)));
    }

    /** The invite dialog: its button copies and shares the invite code. */
    public static void showInviteDialog(Activity activity, String title, int buttonResId, String content,
                                        String inviteCode, String extra) {
        InviteInfo inviteInfo = new InviteInfo(inviteCode);
        // The message joins content, a space, then code and extra with no gap: "Use code", "AB12",
        // "!" give "Use code AB12!".
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(content + " " + inviteCode + extra)
                .setPositiveButton(activity.getString(buttonResId), (dialog, which) -> new InviteTask(inviteInfo).run())
                .show();
    }
}
