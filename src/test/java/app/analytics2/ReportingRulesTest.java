package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import config.model.NullJsonItem;
import net.ReportHttp;

/** The rules the reporting rests on: batching, the HTTP layer, the session gap. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportingRulesTest {

    @Test
    public void eventsFlushInBatchesOfTenOrAtOnceWhenUrgent() {
        AppContext.init(RuntimeEnvironment.getApplication());
        final int[] flushes = {0};
        // flush only counts calls here, so no network is touched.
        EventReporter reporter = new EventReporter() {
            @Override
            public void flush() {
                flushes[0]++;
            }
        };
        // Nine events stay queued without a flush.
        for (int i = 0; i < 9; i++) {
            reporter.queueEvent("e" + i, new NullJsonItem(), false);
        }
        assertEquals(0, flushes[0]);
        // The tenth event fills the batch and flushes.
        reporter.queueEvent("e9", new NullJsonItem(), false);
        assertEquals(1, flushes[0]);
        // An urgent event flushes at once, whatever the queue holds.
        reporter.queueEvent("urgent", new NullJsonItem(), true);
        assertEquals(2, flushes[0]);
    }

    @Test
    public void httpCallsGiveTheBodyOrNullOnFailure() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final String[] received = {null};
        server.createContext("/ok", exchange -> {
            received[0] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            byte[] body = ("{\"method\":\"" + exchange.getRequestMethod() + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/fail", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            assertEquals("{\"method\":\"POST\"}", ReportHttp.post(base + "/ok", "{\"events\":1}"));
            assertEquals("{\"events\":1}", received[0]);
            assertEquals("{\"method\":\"GET\"}", ReportHttp.fetch(base + "/ok"));
            // A 500 reply gives null rather than an exception.
            assertNull(ReportHttp.post(base + "/fail", "{}"));
        } finally {
            server.stop(0);
        }
        // With the server stopped, the refused connection also gives null.
        assertNull(ReportHttp.fetch("http://127.0.0.1:" + server.getAddress().getPort() + "/ok"));
    }

    @Test
    public void aResumeSoonAfterAPauseKeepsTheSession() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AnalyticsTest.startReporting(app);
        AnalyticsTest.Recorder recorder = new AnalyticsTest.Recorder();
        AnalyticsSdk.impl = recorder;
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        // A pause and resume with no time passing in between keeps the session open, so only one
        // session start is queued.
        controller.pause().resume();
        int sessionStarts = 0;
        for (Object item : recorder.items) {
            if (item instanceof NullJsonItem) {
                sessionStarts++;
            }
        }
        assertEquals(1, sessionStarts);
    }
}
