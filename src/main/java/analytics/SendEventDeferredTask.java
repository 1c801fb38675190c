package analytics;

import android.util.Log;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues an event without sending; it goes with a later send or flush.
 */
public class SendEventDeferredTask implements Runnable {
    final EventTracker.TrackerListener tracker;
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
            queue();
        } catch (JSONException e) {
            Log.w("EventTracker", "Event not queued", e);
        }
    }

    void queue() throws JSONException {
        EventTracker.enqueue(tracker, event, services, delaySeconds);
    }
}
