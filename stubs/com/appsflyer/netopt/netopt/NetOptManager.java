package com.appsflyer.netopt.netopt;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import netopt.NetOptCallback;

/**
 * Stand-in for the net-opt module (a network-optimising proxy; not served). It starts no proxy and sends
 * nothing: once started, each config it is given is reported to the callback, on the main looper, as
 * net-opt on (a non-empty config) or off.
 */
public class NetOptManager {
    private static final NetOptManager INSTANCE = new NetOptManager();
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private Application application;
    private NetOptCallback callback;

    private NetOptManager() {
    }

    public static NetOptManager getInstance() {
        return INSTANCE;
    }

    public void start(Application application) {
        this.application = application;
    }

    public void setCallback(NetOptCallback callback) {
        this.callback = callback;
    }

    public void setNetOptConfig(String appKey, String config) {
        if (application == null || callback == null) {
            return;
        }
        final NetOptCallback target = callback;
        final boolean on = !TextUtils.isEmpty(config);
        HANDLER.post(() -> target.onResult(on));
    }

    public void onActivityStarted(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
    }

    public void onActivityDestroyed(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }
}
