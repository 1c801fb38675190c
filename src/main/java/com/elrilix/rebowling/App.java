/*
 * Application subclass that, on startup, publishes itself in the static instance field and wraps
 * the default uncaught-exception handler with a filter. It then forwards app creation and activity
 * pause and resume events to a lifecycle listener, and starts the advertising-ID fetch and the SDK
 * and analytics setup. The static fields UID, INVITE_CODE and isfetchedIDFA hold process-wide
 * state, and AppActivity reads isfetchedIDFA to decide whether to move on at once. One shared Gson
 * instance is handed out through getGson.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.multidex.MultiDexApplication;

import com.google.gson.Gson;

import app.ads.AnalyticsManager;
import app.common.SystemUtils;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    private static Gson gson = new Gson();
    private LifeCycleListener mLifeCycleListenerFlavor = new LifeCycleListenerImpl();
    public static App instance;
    public static String UID = "";
    public static String INVITE_CODE = "";
    public static boolean isfetchedIDFA = false;

    
    public static Gson getGson() {
        return gson;
    }

    private void fetchIDFA() {
        new AdvertisingIdFetcher(this).start();
    }

    private void handleGMSException() {
        // The current default handler is captured before it is replaced, so it can be passed to
        // the new filtering handler.
        Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new GmsExceptionFilterHandler(this, defaultUncaughtExceptionHandler));
    }

    /**
     * Returns true only for a non-null throwable on a thread whose id is not 1, with at least one
     * stack frame whose top entry contains one decoded marker and a non-null message containing
     * another; every other case returns false.
     */
    final boolean isGMSException(Thread thread, Throwable throwable) {
        if (throwable != null && thread.getId() != 1 && throwable.getStackTrace() != null && throwable.getStackTrace().length > 0 && throwable.getStackTrace()[0].toString().contains(StringDecoder.decode(new byte[]{}, ""))) {
            return throwable.getMessage() != null && throwable.getMessage().contains(StringDecoder.decode(new byte[]{}, ""));
        }
        return false;
    }

    private void fixGMSException() {
        // Any exception while installing the handler is swallowed, so startup goes on without the
        // filter.
        try {
            handleGMSException();
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The instance is set first, so code reached from the later calls can read App.instance.
        instance = this;
        // The filter is installed before SDK and analytics setup, so exceptions raised during that
        // setup reach it.
        fixGMSException();
        this.mLifeCycleListenerFlavor.onAppCreate(this);
        registerActivityLifecycleCallbacks(this);
        // Gson.init(StringDecoder.decode(new byte[]{}, ""), ConfigFlags.isDebugBuild());
        SystemUtils.bypassReflectionRestrictions();
        fetchIDFA();
        SdkInitializer.getInstance().init(this);
        AnalyticsManager.getInstance().initSdk(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        this.mLifeCycleListenerFlavor.onActivityPaused(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.mLifeCycleListenerFlavor.onActivityResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
