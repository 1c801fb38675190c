package analytics;

import android.util.Log;

import java.util.HashSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues an event, then sends every queued event that is due.
 */
public class SendEventTask extends SendEventDeferredTask {

    public SendEventTask(EventTracker.TrackerListener tracker, HashSet<String> services, JSONObject event,
            long delaySeconds) {
        super(tracker, services, event, delaySeconds);
    }

    @Override
    public void run() {
        try {
            queue();
            EventTracker.send(tracker, true);
        } catch (JSONException e) {
            Log.w("EventTracker", "Event not sent", e);
        }
    }
}
