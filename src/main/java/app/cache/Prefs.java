/*
 * Stores typed values in a single SharedPreferences file, named from the package name plus a
 * decoded suffix, and cached on first use. Each getter returns the given default when the context
 * is null, and each putter then does nothing. Writes use commit, which blocks until the value is
 * written. The putJson helpers set one JSONObject key each and print any JSONException instead of
 * throwing it.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

/**
 * Suppresses the lint warning about using commit instead of apply.
 */
@SuppressLint("ApplySharedPref")
public class Prefs {
    /**
     * Cached on the first call. Every later call uses this file whatever context it passes.
     */
    private static SharedPreferences prefs;

    public static float getFloat(final Context context, final String key, final float defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        // A stored value of another type throws ClassCastException here, because, unlike getString
        // and getLong, this getter does not catch it.
        return getSharedPreferences(context).getFloat(key, defaultValue);
    }

    public static void putFloat(final Context context, final String key, final float value) {
        if (context == null) {
            return;
        }
        // commit returns whether the write succeeded, and that result is ignored here and in every
        // other put.
        getSharedPreferences(context).edit().putFloat(key, value).commit();
    }

    public static void putLong(final Context context, final String key, final long value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(key, value).commit();
    }

    public static void putInt(final Context context, final String key, final int value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putString(final Context context, final String key, final String value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putString(key, value).commit();
    }

    /**
     * Synchronized, so concurrent first calls still create a single cached instance.
     */
    private static synchronized SharedPreferences getSharedPreferences(final Context context) {
        if (Prefs.prefs == null) {
            Prefs.prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.d(new byte[0], ""), Context.MODE_PRIVATE);
        }
        return Prefs.prefs;
    }

    /**
     * Same FLAG_DEBUGGABLE test as AnalyticsManager.isDebug. The context must be non-null.
     */
    public static boolean isDebug(final Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * defaultValue is unboxed for the call, so it must be non-null whenever context is non-null.
     */
    public static Boolean getBoolean(final Context context, final String key, final Boolean defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putBoolean(final Context context, final String key, final boolean value) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(key, value).commit();
    }

    public static int getInt(final Context context, final String key, final int defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static String getString(final Context context, final String key, final String defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return getSharedPreferences(context).getString(key, defaultValue);
        } catch (ClassCastException e) {
            // the hidden keys are all one key: a value of another type stored there reads as the default
            return defaultValue;
        }
    }

    /**
     * JSONObject.put with a boolean does not throw here in practice. The catch only keeps the
     * helpers uniform.
     */
    public static void putJsonBoolean(final JSONObject jsonObject, final String key, final boolean value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static long getLong(final Context context, final String key, final long defaultValue) {
        if (context == null) {
            return defaultValue;
        }
        try {
            return getSharedPreferences(context).getLong(key, defaultValue);
        } catch (ClassCastException e) {
            // the hidden keys are all one key: a value of another type stored there reads as the default
            return defaultValue;
        }
    }

    /**
     * With Android's JSONObject, a null value removes any existing mapping for the key instead of
     * storing null.
     */
    public static void putJsonObject(final JSONObject jsonObject, final String key, final Object value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonString(final JSONObject jsonObject, final String key, final String value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonLong(final JSONObject jsonObject, final String key, final long value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonInt(final JSONObject jsonObject, final String key, final int value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A NaN or infinite value makes put throw JSONException. The exception is printed and the key
     * is left unchanged.
     */
    public static void putJsonDouble(final JSONObject jsonObject, final String key, final double value) {
        try {
            jsonObject.put(key, value);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
