/*
 * Sends error reports and a user id to Firebase Crashlytics after setting up the shared context
 * and AnalyticsSdk. init must run before reportError(String), which reads the version code and the
 * last stored hash through ContextHolder. Every Crashlytics call is wrapped in a try block, so an
 * exception thrown there is swallowed and never reaches the caller.
 */
package app.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import app.analytics2.AnalyticsSdk;
import app.core.ContextHolder;
import app.core.PrefsUtil;
import strings.StringDecoder;

public class CrashReporter {

    private static String TAG = StringDecoder.decode(new byte[] {}, "");

    public static void init(Application application, String campaign) {
        PrefsUtil.isDebug(application);
        // Later reportError(String) calls read their context from ContextHolder, so this has to
        // run before them.
        ContextHolder.init(application);
        AnalyticsSdk.initWithChannel(application);
        PrefsUtil.putInt(application, StringDecoder.decode(new byte[] {}, ""), 0);
        Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));

        DefaultParamsMap defaultParams = new DefaultParamsMap();
        AnalyticsSdk.logEventWithMap(StringDecoder.decode(new byte[] {}, ""), defaultParams);

        // The uid is read from AnalyticsSdk after it has been set up above; setUserId skips an
        // empty one.
        String uid = AnalyticsSdk.getUid();
        setUserId(uid);
    }

    // Reports only when the message differs from the last one reported.
    public static void reportError(String msg) {
        try {
            // The hash covers the version code and the message together: with version 12 and
            // message "boom" it hashes "12boom", so the same text after an upgrade hashes
            // differently and is sent again. Only the latest hash is kept, so the messages A, B, A
            // are all reported, while A, A sends only once.
            int msgHash = (PrefsUtil.getVersionCode(ContextHolder.getContext()) + msg).hashCode();
            int lastHash = PrefsUtil.getInt(ContextHolder.getContext(), StringDecoder.decode(new byte[] {}, ""), 0);
            // The hash is saved after the call even though reportError(Context, String) swallows
            // its own exceptions, so a send that failed is not repeated for the same message.
            if (msgHash != lastHash) {
                reportError(ContextHolder.getContext(), msg);
                PrefsUtil.putInt(ContextHolder.getContext(), StringDecoder.decode(new byte[] {}, ""),
                        msgHash);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setUserId(String uid) {
        try {
            // A null or empty uid leaves any earlier Crashlytics user id in place.
            if (!TextUtils.isEmpty(uid)) {
                FirebaseCrashlytics.getInstance().setUserId(uid);
            }
        } catch (Exception ignored) {
        }
    }

    public static void reportError(Context context, String msg) {
        try {
            // Wraps the text in a new Throwable so Crashlytics records it as a non-fatal exception
            // with this call's stack trace; the context argument is not used.
            FirebaseCrashlytics.getInstance().recordException(new Throwable(msg));
        } catch (Exception ignored) {
        }
    }

    public static void reportError(Context context, Throwable tr) {
        try {
            FirebaseCrashlytics.getInstance().recordException(tr);
        } catch (Exception ignored) {
        }
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> params, int duration) {
    }
}
