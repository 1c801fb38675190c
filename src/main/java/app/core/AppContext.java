/*
 * Keeps process-wide static references to an application Context and an Activity, set through init
 * and setActivity, plus one main-looper Handler for posting work to the UI thread; the getters
 * return null until set.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppContext {

    private static Context context;//上下文
    private static final Handler HANDLER;
    private static Activity activity;

    static {
        // Built in the static initializer, so the Handler exists before init is ever called.
        HANDLER = new Handler(Looper.getMainLooper());
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static void setActivity(Activity act) {
        activity = act;
    }

    public static void init(Context context) {
        AppContext.context = context;
    }
}
