/*
 * Reads the Google Play advertising id on its own thread, stores it in a string preference under a
 * decoded key when it is non-empty, then marks the fetch as finished and reports whether it
 * succeeded as an analytics event value.
 */
package com.elrilix.rebowling;

import StringTable.StringDecoder;

import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import app.common.AnalyticsEvents;
import app.common.EventTimer;
import app.common.SystemUtils;

class AdvertisingIdFetcher extends Thread {
    final App app;

    AdvertisingIdFetcher(App app) {
        this.app = app;
    }

    @Override
    public void run() {
        boolean success = false;
        try {
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(app);
            String advertisingId = info.getId();
            if (!TextUtils.isEmpty(advertisingId)) {
                SystemUtils.putStringPref(app, StringDecoder.decode(new byte[]{}, ""), advertisingId);
                success = true;
            }
            Log.d(
                    StringDecoder.decode(new byte[]{}, ""),
                    advertisingId);
        } catch (Exception ignored) {
        }
        // This runs after the try block, so waiters on App.isfetchedIDFA are released even when
        // the lookup throws or returns an empty id; success stays false in those cases.
        App.isfetchedIDFA = true;
        EventTimer.onEvent(App.instance, AnalyticsEvents.versionEventName, success + "");
    }
}
