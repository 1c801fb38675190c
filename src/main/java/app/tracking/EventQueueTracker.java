/*
 * Turns tracking calls into tasks for a TaskDispatcher. Each event, deferred event or flush
 * becomes a task that receives this tracker as its listener. The tracker also keeps one JSONObject
 * that the TrackerListener methods read and replace. No event is sent here, since running and
 * ordering the tasks belongs to the dispatcher.
 */
package app.tracking;

import androidx.annotation.VisibleForTesting;

import analytics.EventTracker;
import analytics.FlushTask;
import analytics.SendEventDeferredTask;
import analytics.SendEventTask;
import analytics.TaskDispatcher;

import java.util.HashSet;

import org.json.JSONObject;

public class EventQueueTracker implements EventTracker.TrackerListener {
    private final TaskDispatcher dispatcher;
    /**
     * Null until setData is called.
     */
    private JSONObject data;

    public EventQueueTracker(TaskDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void trackEvent(JSONObject data, HashSet<String> services, long delaySeconds) {
        // delaySeconds is passed through unchanged, and SendEventTask decides how it is applied.
        dispatcher.dispatch(new SendEventTask(this, services, data, delaySeconds));
    }

    public void flush() {
        dispatcher.dispatch(new FlushTask(this));
    }

    public void trackEventDeferred(JSONObject data, HashSet<String> services, long delaySeconds) {
        dispatcher.dispatch(new SendEventDeferredTask(this, services, data, delaySeconds));
    }

    @Override
    @VisibleForTesting
    public JSONObject getData() {
        return data;
    }

    @Override
    @VisibleForTesting
    public void setData(JSONObject data) {
        this.data = data;
    }
}
