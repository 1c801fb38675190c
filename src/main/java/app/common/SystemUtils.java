package app.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;

import java.lang.reflect.Method;

@SuppressLint("ApplySharedPref")
public class SystemUtils {

    private static SharedPreferences prefs;

    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + "_system", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getSharedPreferences(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            // the hidden keys are all one key: a value of another type stored there reads as the default
            return defaultValue;
        }
    }

    public static void putStringPref(Context context, String key, String value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getSharedPreferences(context).getInt(key, defaultValue);
        } catch (ClassCastException e) {
            // the hidden keys are all one key: a value of another type stored there reads as the default
            return defaultValue;
        }
    }

    public static void putIntPref(Context context, String key, int value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static long getLongPref(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        try {
            return getSharedPreferences(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            // the hidden keys are all one key: a value of another type stored there reads as the default
            return defaultValue;
        }
    }

    public static void putLongPref(Context context, String key, long value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * Lets the app reach hidden framework members by reflection on Android 9+:
     * the runtime's own getDeclaredMethod marks every member as exempt.
     */
    public static void bypassReflectionRestrictions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Method forName = Class.class.getDeclaredMethod("forName", String.class);
            Method getDeclaredMethod = Class.class.getDeclaredMethod("getDeclaredMethod", String.class, Class[].class);
            Class<?> vmRuntime = (Class<?>) forName.invoke(null, "dalvik.system.VMRuntime");
            Method getRuntime = (Method) getDeclaredMethod.invoke(vmRuntime, "getRuntime", null);
            Method setExemptions = (Method) getDeclaredMethod.invoke(vmRuntime, "setHiddenApiExemptions",
                    new Object[]{new Class[]{String[].class}});
            setExemptions.invoke(getRuntime.invoke(null), new Object[]{new String[]{"L"}});
        } catch (Throwable ignored) {
        }
    }

    public static void launchApp(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
