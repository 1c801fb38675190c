package app.analytics2;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Preferences of the reporting (login host, ids, token) and, in a file of their own, of the session
 * tracking; a value stored under another type reads as the default.
 */
public class SystemUtils {

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".report", Context.MODE_PRIVATE);
    }

    private static SharedPreferences getSessionPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName() + ".session", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getPrefs(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putString(Context context, String key, String value) {
        if (context == null) return;
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getPrefs(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static void putLong(Context context, String key, long value) {
        if (context == null) return;
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static long getSessionLong(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        return getSessionPrefs(context).getLong(key, defaultValue);
    }

    public static void putSessionLong(Context context, String key, long value) {
        if (context == null) return;
        getSessionPrefs(context).edit().putLong(key, value).apply();
    }

    public static int getCurrentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static boolean isVpnActive() {
        ConnectivityManager cm = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }
}
