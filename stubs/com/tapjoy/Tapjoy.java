package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Hashtable;

/**
 * Stand-in for the Tapjoy SDK (not served). Connecting with an SDK key succeeds; placements of a
 * connected SDK load and, shown, open and are dismissed again. Every report goes to the listener the
 * app handed in, on the main looper.
 */
public class Tapjoy {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean connected;

    public static boolean connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        // Any non-empty key connects here; Tapjoy checks the key with its servers.
        connected = !TextUtils.isEmpty(sdkKey);
        MAIN.post(() -> {
            if (connected) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
        return connected;
    }

    public static boolean isConnected() {
        return connected;
    }

    /** The user the placements credit; the stand-in credits nobody. */
    public static void setUserID(String id) {
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }

    public static String getVersion() {
        return "stand-in";
    }
}
