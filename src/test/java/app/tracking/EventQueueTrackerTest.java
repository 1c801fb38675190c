package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import analytics.EventTracker;
import analytics.TaskDispatcher;

import android.app.Application;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Events go through the dispatcher to the services they name, now, when due or on flush. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventQueueTrackerTest {
    private final TaskDispatcher dispatcher = new TaskDispatcher();
    private final List<String> sent = Collections.synchronizedList(new ArrayList<>());

    private void awaitTasks() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        dispatcher.dispatch(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    private static JSONObject event(String name) throws Exception {
        return new JSONObject().put("name", name);
    }

    @Test
    public void sendsQueuedEventsWhenDueOrFlushed() throws Exception {
        EventTracker.registerService("stats", event -> sent.add("stats:" + event.optString("name")));
        EventTracker.registerService("crm", event -> sent.add("crm:" + event.optString("name")));
        EventQueueTracker tracker = new EventQueueTracker(dispatcher);
        HashSet<String> both = new HashSet<>(Arrays.asList("stats", "crm"));

        tracker.trackEventDeferred(event("deferred"), new HashSet<>(Collections.singleton("stats")), 0);
        awaitTasks();
        assertEquals(Collections.emptyList(), sent);
        assertEquals(1, tracker.getData().getJSONArray("queue").length());

        tracker.trackEvent(event("later"), both, 3600);
        tracker.trackEvent(event("now"), new HashSet<>(Arrays.asList("crm", "unknown")), 0);
        awaitTasks();
        assertEquals(Arrays.asList("stats:deferred", "crm:now"), sent);
        assertEquals(1, tracker.getData().getJSONArray("queue").length());

        sent.clear();
        tracker.flush();
        awaitTasks();
        Collections.sort(sent);
        assertEquals(Arrays.asList("crm:later", "stats:later"), sent);
        assertEquals(0, tracker.getData().getJSONArray("queue").length());
    }
}
