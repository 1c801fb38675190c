/*
 * Keeps one app open ad for a single ad unit and shows it each time the whole app process comes
 * back to the foreground. The constructor registers the object for activity callbacks, which track
 * the activity an ad is shown on, and as a process lifecycle observer, whose start event calls
 * showAdIfAvailable. When no ad is ready, showing falls back to fetchAd, which loads one through
 * AppOpenLoadCallback. AppOpenContentCallback clears the ad after dismissal and loads the next
 * one. AppOpenAdManager calls recycle to undo both registrations before it replaces an instance.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.analytics2.AnalyticsSdk;
import text.StringDecoder;

@SuppressWarnings("unused")
public class AdmobAppOpenAd implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    String adUnitId = "";
    /**
     * Static, so it is shared by every instance. AppOpenContentCallback sets it true while an ad
     * is on screen and false on dismissal, which blocks a second show while one is open.
     */
    static boolean isShowingAd = false;
    /**
     * Written by AppOpenLoadCallback after a successful load and cleared by AppOpenContentCallback
     * on dismissal, so non-null means a loaded ad that has not yet been dismissed.
     */
    AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final Application myApplication;
    /**
     * The last started or resumed activity, which is where ads are shown; it is cleared when any
     * activity is destroyed, not only this one.
     */
    private Activity currentActivity;

    public AdmobAppOpenAd(Application application, String adUnitId) {
        this.adUnitId = adUnitId;
        this.myApplication = application;
        this.myApplication.registerActivityLifecycleCallbacks(this);
        // If the process is already started, adding the observer delivers the start event at once,
        // so a first show attempt or load can begin during construction.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    final void logAd(String eventName, String adPlatform, String adSource, String adFormat, String status, double value, String currencyCode,
                     String precision, String networkName, String adUnitName){
        AnalyticsSdk.logAd(eventName, adPlatform, adSource, adFormat, status, value, currencyCode, precision, networkName, adUnitName);
    }

    /**
     * Starts a load only with an application, a unit id that is non-empty and not the reserved
     * decoded value, and no ad ready; the result arrives later in AppOpenLoadCallback.
     */
    public void fetchAd(){
        if(this.myApplication == null) {
            return;
        }
        if (TextUtils.isEmpty(this.adUnitId) || TextUtils.equals(this.adUnitId, StringDecoder.decode(new byte[]{}, ""))){
            return ;
        }
        // This check also needs currentActivity, so a loaded ad with no current activity does not
        // stop a new load, and the new result replaces the stored ad.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenLoadCallback(this);
        AppOpenAd.load(this.myApplication, adUnitId, getAdRequest(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && currentActivity != null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    /**
     * Fires when the last activity of the process stops, not for each activity, and only logs.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    public void onAppForegrounded() {
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    /**
     * The process start event, delivered through the generated adapter, either shows the stored ad
     * or fetches one.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
        Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    public void recycle(){
        // Clearing the unit id first makes any later fetchAd on this instance return early,
        // including one made from a callback that still holds it.
        this.adUnitId = "";
        if (this.myApplication == null){
            return;
        }
        this.myApplication.unregisterActivityLifecycleCallbacks(this);
        try {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        }catch (Exception e){
        }
    }

    /**
     * Shows only when no app open ad is already on screen and isAdAvailable holds. The content
     * callback is attached before show so that its show and dismiss events update isShowingAd and
     * the stored ad; any other case fetches instead, and exceptions from either path are
     * swallowed.
     */
    public void showAdIfAvailable() {
        try {
            if (!isShowingAd && isAdAvailable()) {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this));
                appOpenAd.show(currentActivity);
            } else {
                Log.d(TAG, StringDecoder.decode(new byte[]{}, ""));
                fetchAd();
            }
        } catch (Exception e){
        }
    }

    /**
     * Ignores empty or unchanged ids; a new id only affects the next fetchAd and does not drop an
     * ad already loaded for the old id.
     */
    public void updateUnitId(String unitId){
        if (TextUtils.isEmpty(unitId)){
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        if (TextUtils.equals(unitId, adUnitId)){
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }
        this.adUnitId = unitId;
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
    }
}
