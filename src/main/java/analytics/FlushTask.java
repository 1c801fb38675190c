package analytics;

import android.util.Log;

import org.json.JSONException;

/**
 * Sends every queued event, due or not.
 */
public class FlushTask implements Runnable {
    private final EventTracker.TrackerListener tracker;

    public FlushTask(EventTracker.TrackerListener tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            EventTracker.send(tracker, false);
        } catch (JSONException e) {
            Log.w("EventTracker", "Flush failed", e);
        }
    }
}
