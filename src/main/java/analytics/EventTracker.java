package analytics;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends events to the services registered under the names each event lists. A tracker keeps its
 * waiting events in its data, as {"queue": [{"event": {...}, "services": [...], "due": millis}]};
 * an event is not sent before it is due, unless the queue is flushed.
 */
public final class EventTracker {
    /**
     * Key names of the stored queue layout described above.
     */
    private static final String QUEUE_KEY = "queue";
    private static final String EVENT_KEY = "event";
    private static final String SERVICES_KEY = "services";
    private static final String DUE_KEY = "due";

    /**
     * Shared by all trackers. Registering a name again replaces the earlier service.
     */
    private static final Map<String, Service> services = new ConcurrentHashMap<>();

    private EventTracker() {
    }

    /** Holds the data, and so the queue, of one tracker. */
    public interface TrackerListener {
        JSONObject getData();

        void setData(JSONObject data);
    }

    /** A destination of events, handed in by the host. */
    public interface Service {
        void send(JSONObject event);
    }

    public static void registerService(String name, Service service) {
        services.put(name, service);
    }

    /**
     * Adds to the tracker's stored data, keeping any other keys. Example: delaySeconds 30 at
     * now=1000 gives due=31000.
     */
    static void enqueue(TrackerListener tracker, JSONObject event, Set<String> serviceNames,
            long delaySeconds) throws JSONException {
        // getData is called twice, so it must return the same object both times for the append to
        // land.
        JSONObject data = tracker.getData() != null ? tracker.getData() : new JSONObject();
        JSONArray queue = data.optJSONArray(QUEUE_KEY) != null ? data.optJSONArray(QUEUE_KEY) : new JSONArray();
        queue.put(new JSONObject()
                .put(EVENT_KEY, event)
                .put(SERVICES_KEY, new JSONArray(serviceNames))
                .put(DUE_KEY, System.currentTimeMillis() + delaySeconds * 1000L));
        // setData is always called, even if the queue array was changed in place.
        tracker.setData(data.put(QUEUE_KEY, queue));
    }

    /** Sends the queued events that are due, or all of them, and keeps the others queued. */
    static void send(TrackerListener tracker, boolean dueOnly) throws JSONException {
        // No stored data or no queue means nothing to send, and the data is not rewritten.
        JSONObject data = tracker.getData();
        JSONArray queue = data == null ? null : data.optJSONArray(QUEUE_KEY);
        if (queue == null) {
            return;
        }
        JSONArray waiting = new JSONArray();
        long now = System.currentTimeMillis();
        // Waiting entries keep their original order.
        for (int i = 0; i < queue.length(); i++) {
            JSONObject entry = queue.getJSONObject(i);
            // With dueOnly false, every entry is sent, whatever its due time.
            if (dueOnly && entry.getLong(DUE_KEY) > now) {
                waiting.put(entry);
                continue;
            }
            JSONArray names = entry.getJSONArray(SERVICES_KEY);
            for (int j = 0; j < names.length(); j++) {
                // Names with no registered service are skipped. The entry still leaves the queue.
                Service service = services.get(names.getString(j));
                if (service != null) {
                    service.send(entry.getJSONObject(EVENT_KEY));
                }
            }
        }
        // If a send or a malformed entry throws before this point, the stored queue is left as it
        // was, including entries already sent.
        tracker.setData(data.put(QUEUE_KEY, waiting));
    }
}
