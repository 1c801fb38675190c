package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Adjust attribution SDK (not served). It records the config it was started with and
 * every tracked event; an attribution reaches the app only when a test hands one in through
 * {@link #deliverAttribution(AdjustAttribution)}, which stores it and calls the listener the config holds
 * on the main looper, as the SDK would when its server answered.
 */
public class Adjust {
    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static boolean paused = false;
    private static final List<AdjustEvent> trackedEvents = new ArrayList<>();

    /**
     * This only keeps the config; Adjust itself starts tracking here.
     */
    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void trackEvent(AdjustEvent event) {
        synchronized (trackedEvents) {
            trackedEvents.add(event);
        }
    }

    public static void onPause() {
        paused = true;
    }

    public static void onResume() {
        paused = false;
    }

    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public static List<AdjustEvent> getTrackedEvents() {
        synchronized (trackedEvents) {
            return new ArrayList<>(trackedEvents);
        }
    }

    public static void deliverAttribution(final AdjustAttribution newAttribution) {
        attribution = newAttribution;
        final AdjustConfig current = config;
        if (current == null || current.onAttributionChangedListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                current.onAttributionChangedListener.onAttributionChanged(newAttribution);
            }
        });
    }
}
