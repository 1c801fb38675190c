package analytics;

import android.util.Log;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues an event without sending; it goes with a later send or flush.
 */
public class SendEventDeferredTask implements Runnable {
    private final EventTracker.TrackerListener tracker;
    private final HashSet<String> services;
    private final JSONObject event;
    private final long delaySeconds;

    public SendEventDeferredTask(EventTracker.TrackerListener tracker, HashSet<String> services,
            JSONObject event, long delaySeconds) {
        this.tracker = tracker;
        this.services = services;
        this.event = event;
        this.delaySeconds = delaySeconds;
    }

    @Override
    public void run() {
        try {
            EventTracker.enqueue(tracker, event, services, delaySeconds);
        } catch (JSONException e) {
            Log.w("EventTracker", "Event not queued", e);
        }
    }
}
