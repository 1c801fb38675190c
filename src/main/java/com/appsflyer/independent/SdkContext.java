/*
 * Holds process-wide static state: the Application, a main-thread Handler, a shared Gson and a
 * new-day flag. setContext stores the application and computes the flag once, so isNewDay stays
 * fixed until setContext runs again.
 */
package com.appsflyer.independent;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateUtils;

import com.google.gson.Gson;

import app.cache.Prefs;
import decoder.StringDecoder;

public class SdkContext {

    private static final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static Application appContext;
    /**
     * Bound to the main looper, so anything posted through getHandler() runs on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static boolean newDayFlag = false;
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static boolean isNewDay() {
        return newDayFlag;
    }

    // Stores the current time and reports true when the day number changed since the stored time
    private static boolean checkNewDay() {
        long lastRecordTime = Prefs.getLong(getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
        long now = System.currentTimeMillis();
        // Compares whole days since the epoch in UTC, so 1.5 and 1.9 days of milliseconds both
        // give day 1; a missing record reads as 0, so a first run counts as a new day.
        if ((int) (now / DateUtils.DAY_IN_MILLIS) != (int) (lastRecordTime / DateUtils.DAY_IN_MILLIS)) {
            Prefs.putLong(getContext(), StringDecoder.decode(new byte[]{}, ""), now);
            return true;
        }
        return false;
    }

    public static void setContext(Application context) {
        appContext = context;
        newDayFlag = checkNewDay();
    }

    public static Application getContext() {
        return appContext;
    }

    public static Handler getHandler() {
        return HANDLER;
    }
}
