/*
 * Measures how long a named event lasted: markEventStart stores the wall-clock start time in a
 * shared map, and endEventTimer later removes it, computes the elapsed milliseconds and passes
 * durations within a limit to onEventValue; access to the map is synchronized on the map itself.
 */
package app.common;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class EventTimer {
    /**
     * Maps event name to start time in milliseconds; an entry lives from markEventStart until the
     * matching endEventTimer.
     */
    private final static Map<String, Long> startTimes = new HashMap<>();

    public static void onEvent(Context context, String event) {

    }

    public static void onEvent(Context context, String event, String label) {

    }

    public static void onEvent(Context context, String event, Map<String, String> attributes) {

    }

    public static void onEventValue(Context context, String event, Map<String, String> attributes, int duration) {

    }

    public static long getEventDuration(Context context, String name) {
        // The limit is Integer.MAX_VALUE / 1000 = 2147483 seconds, about the largest span the int
        // millisecond duration can hold, so nearly every positive duration is passed on.
        return endEventTimer(context, name, Integer.MAX_VALUE / 1000);
    }

    public static void markEventStart(Context context, String name) {
        synchronized (startTimes) {
            // Calling again with the same name overwrites the earlier start, so only the latest
            // start is measured.
            startTimes.put(name, System.currentTimeMillis());
        }
    }

    public static long endEventTimer(Context context, String name, int durationLimitInSeconds) {
        try {
            synchronized (startTimes)
            {
                Long startTime = startTimes.get(name);
                if (startTime != null)
                {
                    // Example: a start 1500 ms ago with a 2 second limit gives 1500 / 1000 = 1,
                    // below 2, so it is passed on; at 2500 ms, 2 is not below 2 and it is not
                    // passed on, though 2500 is still returned and the entry removed.
                    int duration = (int) (System.currentTimeMillis() - startTime);
                    if ((duration > 0) && (duration / 1000 < durationLimitInSeconds))
                        EventTimer.onEventValue(context, name, null, duration);
                    startTimes.remove(name);
                    return duration;
                }
            }
        } catch (Exception ignored) {
        }

        // Also reached for an unknown name, which leaves the map unchanged.
        return 0;
    }
}
