package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.OfferwallListener;

/**
 * Stand-in for the IronSource SDK's offerwall (not served). Initialised with an app key, the offerwall
 * becomes available; shown, it opens and is closed again. Every report goes to the listener the app
 * set, on the main looper.
 */
public class IronSource {
    public enum AD_UNIT { OFFERWALL }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OfferwallListener offerwallListener;
    private static boolean available;

    /** The user the offerwall credits; the stand-in credits nobody. */
    public static void setUserId(String id) {
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
        available = !TextUtils.isEmpty(appKey);
        MAIN.post(() -> {
            if (offerwallListener != null) offerwallListener.onOfferwallAvailable(available);
        });
    }

    public static void setOfferwallListener(OfferwallListener listener) {
        offerwallListener = listener;
    }

    public static boolean isOfferwallAvailable() {
        return available;
    }

    public static void showOfferwall() {
        MAIN.post(() -> {
            if (offerwallListener == null) return;
            if (!available) {
                offerwallListener.onOfferwallShowFailed(new IronSourceError("Offerwall not available"));
                return;
            }
            // Closed follows opened at once; IronSource reports closed only when the user leaves
            // the offerwall.
            offerwallListener.onOfferwallOpened();
            offerwallListener.onOfferwallClosed();
        });
    }
}
