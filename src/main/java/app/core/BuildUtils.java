package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import decoder.StringDecoder;

@SuppressLint("ApplySharedPref")
public class BuildUtils {

    private static SharedPreferences prefs;

    //获取版本号
    public static int getVersionCode(Context ctx) {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) ? Integer.parseInt(String.valueOf(getPackageInfo(ctx).getLongVersionCode())) : Integer.parseInt(String.valueOf(getPackageInfo(ctx).versionCode));
    }

    //获取包信息
    public static PackageInfo getPackageInfo(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packageInfo;
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        if (context == null) return defaultValue;
        return getSharedPreferences(context).getFloat(key, defaultValue);
    }

    public static void putFloat(Context context, String key, float value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    /**
     * 扩展SharedPreferences
     *
     * @param context The context.
     * @param key     The Key
     * @param value   The value of long type.
     */
    public static void putLong(Context context, String key, long value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    /**
     * 扩展SharedPreferences
     *
     * @param context The context.
     * @param key     The Key
     * @param value   The value of int type.
     */
    public static void putInt(Context context, String key, int value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    /**
     * 扩展SharedPreferences
     *
     * @param context The context.
     * @param key     The Key
     * @param value   The value of String type.
     */
    public static void putString(Context context, String key, String value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putString(key, value).commit();
    }
    private static synchronized SharedPreferences getSharedPreferences(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(
                    context.getPackageName() + StringDecoder.decode(new byte[]{},""), Context.MODE_PRIVATE
            );
        }
        return prefs;
    }
    /**
     * 判断是否是Debug模式
     */
    public static boolean isDebug(Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * 获取AndroidManifest.xml中的meta-data标签值
     *
     * @param context The context.
     * @return Return the APP meta-data string.
     */
    public static String getMetaDataString(Context context, String key) {
        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle.getString(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    public static Boolean getBoolean(Context context, String key, Boolean defaultValue) {
        if (context == null) return defaultValue;
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }


    /**
     * 扩展SharedPreferences
     *
     * @param context The context.
     * @param key     The Key
     * @param value   The value of boolean type.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null) return;
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 扩展SharedPreferences
     *
     * @param context      The context.
     * @param key          The Key
     * @param defaultValue The default value is returned when the key does not exist.
     * @return Return the value of int type
     */
    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null) return defaultValue;
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    /**
     * 扩展SharedPreferences
     *
     * @param context      The context.
     * @param key          The Key
     * @param defaultValue The default value is returned when the key does not exist.
     * @return Return the value of String type
     */
    public static String getString(Context context, String key, String defaultValue) {
        if (context == null) return defaultValue;
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * 扩展SharedPreferences
     *
     * @param context      The context.
     * @param key          The Key
     * @param defaultValue The default value is returned when the key does not exist.
     * @return Return the value of long type
     */
    public static long getLong(Context context, String key, long defaultValue) {
        if (context == null) return defaultValue;
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

}
