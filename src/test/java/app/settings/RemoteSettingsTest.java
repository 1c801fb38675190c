package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.settings.model.AppSettings;
import app.settings.model.SettingsSnapshot;

import com.google.android.gms.tasks.Task;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import network.HttpRequestFactory;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import settings.SettingsFetcher;

import settingsdata.SettingsRequest;

/** Settings fetched from a server on this machine, parsed by their version and cached. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteSettingsTest {
    private static final String SETTINGS = "{\"cache_duration\":60,"
            + "\"app\":{\"status\":\"activated\",\"url\":\"u\",\"reports_url\":\"r\",\"ndk_reports_url\":\"n\","
            + "\"report_upload_variant\":2},\"fabric\":{\"org_id\":\"org-1\",\"bundle_id\":\"com.example\"},"
            + "\"features\":{\"collect_anrs\":true},\"session\":{\"max_custom_exception_events\":16}";

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private volatile int status = 200;
    private volatile String body;

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/settings", exchange -> {
            requests.add(exchange.getRequestURI().getQuery() + " app-id="
                    + exchange.getRequestHeaders().getFirst("X-CRASHLYTICS-GOOGLE-APP-ID") + " install="
                    + exchange.getRequestHeaders().getFirst("X-CRASHLYTICS-INSTALLATION-ID"));
            byte[] reply = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private SettingsController controller(String instanceId) {
        SettingsRequest request = new SettingsRequest("1:app", "Pixel", "35", "15", () -> "install-7",
                instanceId, "1.0.4", "5", 4);
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/settings";
        return new SettingsController(app, request, new SettingsFetcher(url, new HttpRequestFactory()));
    }

    private static AppSettings load(SettingsController controller, CachePolicy policy) {
        Task<Void> task = controller.loadSettingsData(policy, Runnable::run);
        assertTrue(task.isSuccessful());
        return controller.getSettings();
    }

    @Test
    public void fetchesParsesByVersionAndCaches() throws Exception {
        body = SETTINGS + ",\"settings_version\":3}";
        SettingsController first = controller("inst-1");
        long before = System.currentTimeMillis();
        AppSettings settings = load(first, CachePolicy.USE_CACHE);
        assertEquals("activated", settings.status);
        assertEquals("org-1", settings.organizationId);
        assertEquals(2, settings.reportUploadVariant);
        SettingsSnapshot snapshot = first.getSettingsAsync().getResult();
        assertEquals(16, snapshot.maxCustomExceptionEvents);
        assertEquals(4, snapshot.maxCompleteSessionsCount);
        assertTrue(snapshot.collectReports && snapshot.collectAnrs);
        assertEquals(Collections.singletonList("build_version=5&display_version=1.0.4&instance=inst-1&source=4"
                + " app-id=1:app install=install-7"), sortedQuery(requests));
        long expiresAt = new JSONObject(new String(java.nio.file.Files.readAllBytes(
                new File(app.getFilesDir(), "settings.json").toPath()), StandardCharsets.UTF_8)).getLong("expires_at");
        assertTrue(expiresAt >= before + 60000 && expiresAt <= System.currentTimeMillis() + 60000);

        // The same instance reads the cache; another instance and a skipped cache fetch again.
        assertEquals(2, load(controller("inst-1"), CachePolicy.USE_CACHE).reportUploadVariant);
        assertEquals(1, requests.size());
        body = SETTINGS + ",\"settings_version\":2}";
        assertEquals(0, load(controller("inst-2"), CachePolicy.USE_CACHE).reportUploadVariant);
        assertEquals(0, load(controller("inst-2"), CachePolicy.SKIP_CACHE_LOOKUP).reportUploadVariant);
        assertEquals(3, requests.size());
    }

    private static List<String> sortedQuery(List<String> requests) {
        List<String> sorted = new ArrayList<>();
        for (String request : requests) {
            String[] parts = request.split(" ", 2);
            List<String> params = new ArrayList<>(List.of(parts[0].split("&")));
            Collections.sort(params);
            sorted.add(String.join("&", params) + " " + parts[1]);
        }
        return sorted;
    }

    @Test
    public void aFailedOrMalformedResponseLeavesNoSettings() {
        status = 500;
        body = "{}";
        SettingsController controller = controller("inst-1");
        assertNull(load(controller, CachePolicy.USE_CACHE));
        assertFalse(controller.getSettingsAsync().isComplete());

        status = 200;
        body = "{\"settings_version\":1,\"cache_duration\":60}";
        assertFalse(controller.loadSettingsData(CachePolicy.USE_CACHE, Runnable::run).isSuccessful());
        assertNull(controller.getSettings());
        assertFalse(new File(app.getFilesDir(), "settings.json").exists());
    }
}
