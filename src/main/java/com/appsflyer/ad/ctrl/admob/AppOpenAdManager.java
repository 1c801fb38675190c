/*
 * Holds one process-wide AdmobAppOpenAd and replaces it whenever setup gets a usable unit id.
 * getInstance creates the manager lazily on its first call, with no synchronization.
 */
package com.appsflyer.ad.ctrl.admob;

import android.app.Application;
import android.text.TextUtils;

import java.util.Map;

import text.StringDecoder;

public class AppOpenAdManager {
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private static AppOpenAdManager instance;
    private AdmobAppOpenAd currentAd = null;
    private AppOpenAdManager(){}
    public static AppOpenAdManager getInstance() {
        if (instance == null){
            instance = new AppOpenAdManager();
        }
        return instance;
    }

    /**
     * Replaces the current app open ad with one for the unit id found in {@code unitInfo}.
     */
    public void setup(Application app, Map<String, String> unitInfo) {
        if (unitInfo == null){
            return;
        }
        // The unit id is read from one fixed key; a missing key, an empty value or the reserved
        // value leaves the current ad untouched.
        String adUnitId = unitInfo.get(StringDecoder.decode(new byte[]{}, ""));
        if (TextUtils.isEmpty(adUnitId) || TextUtils.equals(adUnitId, StringDecoder.decode(new byte[]{}, ""))){
            return;
        }
        // The old instance is recycled before the new one is built, so only the new instance
        // reacts to later lifecycle events.
        if (currentAd != null){
            currentAd.recycle();
        }
        currentAd = new AdmobAppOpenAd(app, adUnitId);
    }
}
