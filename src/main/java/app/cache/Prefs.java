package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONException;
import org.json.JSONObject;

import app.strings.StringDecoder;

@SuppressLint("ApplySharedPref")
public class Prefs {
    private static SharedPreferences prefs;

    public static float getFloat(final Context context, final String s, final float n) {
        if (context == null) {
            return n;
        }
        return getSharedPreferences(context).getFloat(s, n);
    }

    public static void putFloat(final Context context, final String s, final float n) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putFloat(s, n).commit();
    }

    public static void putLong(final Context context, final String s, final long n) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putLong(s, n).commit();
    }

    public static void putInt(final Context context, final String s, final int n) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putInt(s, n).commit();
    }

    public static void putString(final Context context, final String s, final String s2) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putString(s, s2).commit();
    }

    private static synchronized SharedPreferences getSharedPreferences(final Context context) {
        if (Prefs.prefs == null) {
            Prefs.prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.d(new byte[0], ""), Context.MODE_PRIVATE);
        }
        return Prefs.prefs;
    }

    public static boolean isDebug(final Context context) {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static Boolean getBoolean(final Context context, final String s, final Boolean b) {
        if (context == null) {
            return b;
        }
        return getSharedPreferences(context).getBoolean(s, b);
    }

    public static void putBoolean(final Context context, final String s, final boolean b) {
        if (context == null) {
            return;
        }
        getSharedPreferences(context).edit().putBoolean(s, b).commit();
    }

    public static int getInt(final Context context, final String s, final int n) {
        if (context == null) {
            return n;
        }
        return getSharedPreferences(context).getInt(s, n);
    }

    public static String getString(final Context context, final String s, final String s2) {
        if (context == null) {
            return s2;
        }
        try {
            return getSharedPreferences(context).getString(s, s2);
        } catch (ClassCastException e) {
            // the hidden keys are all one key: a value of another type stored there reads as the default
            return s2;
        }
    }

    public static void putJsonBoolean(final JSONObject jsonObject, final String s, final boolean b) {
        try {
            jsonObject.put(s, b);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static long getLong(final Context context, final String s, final long n) {
        if (context == null) {
            return n;
        }
        try {
            return getSharedPreferences(context).getLong(s, n);
        } catch (ClassCastException e) {
            // the hidden keys are all one key: a value of another type stored there reads as the default
            return n;
        }
    }

    public static void putJsonObject(final JSONObject jsonObject, final String s, final Object o) {
        try {
            jsonObject.put(s, o);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonString(final JSONObject jsonObject, final String s, final String s2) {
        try {
            jsonObject.put(s, s2);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonLong(final JSONObject jsonObject, final String s, final long n) {
        try {
            jsonObject.put(s, n);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonInt(final JSONObject jsonObject, final String s, final int n) {
        try {
            jsonObject.put(s, n);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonDouble(final JSONObject jsonObject, final String s, final double n) {
        try {
            jsonObject.put(s, n);
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
