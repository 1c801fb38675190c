package app.analytics2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.widget.FrameLayout;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustEvent;
import com.appsflyer.independent.SdkContext;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import ads.bridge.AdFacade;
import app.ads.AnalyticsManager;
import app.analytics.AdjustTracker;
import app.analytics.MediationManager;
import app.cache.Prefs;
import app.core.PrefsUtil;
import app.session.SessionTracker;
import app.stub.ConfigManager;
import config.model.JsonItem;
import config.model.NamedJsonConfig;
import config.model.NamedMapConfig;
import config.model.NullJsonItem;
import installreferrer.InstallReferrerStub;
import referrer.InstallReferrerManager;
import tracking.LtvTracker;

/**
 * One test per analytics task, entered where the program enters it. The plain Application keeps
 * App's start out: with its hidden pref keys all equal it stops at a type clash.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AnalyticsTest {

    /** Stands in for the EventReporter where a test looks at what the hub queues. */
    static final class Recorder implements SessionCallback {
        final List<String> names = new ArrayList<>();
        final List<JsonItem> items = new ArrayList<>();
        final List<Boolean> priorities = new ArrayList<>();
        /**
         * Counts onUploadDone and onPause calls for the tests that check them.
         */
        int uploadsDone = 0;
        int pauses = 0;

        @Override
        public void queueEvent(String name, JsonItem params, boolean priority) {
            names.add(name);
            items.add(params);
            priorities.add(priority);
        }

        @Override
        public void onUploadDone() {
            uploadsDone++;
        }

        @Override public void onStart() { }
        @Override public void onFlush() { }
        @Override public void onPause() { pauses++; }
        @Override public void onResume() { }
        @Override public void setEnabled(boolean enabled) { }
    }

    private Application app;
    private Recorder recorder;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        startReporting(app);
        // Built after the start. Tests that want it install it as impl themselves, after the real
        // reporter is in place.
        recorder = new Recorder();
    }

    /** Statics outlive a test in Robolectric's shared sandbox: start the reporting afresh on this app. */
    static void startReporting(Application app) throws Exception {
        // The cached prefs and the init flag are cleared before the start. Otherwise it would
        // reuse the previous test's prefs or skip as already started.
        setStatic(Prefs.class, "prefs", null);
        setStatic(PrefsUtil.class, "prefs", null);
        setStatic(SessionTracker.class, "isInit", false);
        AnalyticsSdk.impl = null;
        AnalyticsSdk.initWithChannel(app);
    }

    static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void idleMain() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void engineEventsAreQueuedOnTheReporter() throws Exception {
        AnalyticsManager.getInstance().logNormal("level", "3");
        AnalyticsManager.getInstance().logNormalForJson("shop", "{\"item\":\"axe\"}");
        AnalyticsManager.getInstance().logUserStatus("vip", "gold");
        AnalyticsManager.getInstance().logUserEvent("coins", 250);
        AnalyticsManager.getInstance().logEffective();
        // Reads the real EventReporter's private queue. The five events are looked for there
        // before any upload empties it.
        Field pending = EventReporter.class.getDeclaredField("pendingEvents");
        pending.setAccessible(true);
        List<String> queued = new ArrayList<>();
        for (Object record : (List<?>) pending.get(AnalyticsSdk.impl)) {
            queued.add(((RequestRecord) record).getName());
        }
        assertTrue(queued.containsAll(List.of("level", "shop", "vip", "coins", "effective")));
    }

    @Test
    public void loginStoresTheIdentityAndStartsTheUpload() {
        AnalyticsSdk.impl = recorder;
        // Nothing is expected to answer on port 1 of the loopback address. The test only checks
        // the stored identity and the onUploadDone count.
        AnalyticsManager.getInstance().onLoginSuccess(42L, "token-1", "http://127.0.0.1:1/");
        idleMain();
        assertEquals("token-1", ReportPrefs.getAppKey());
        assertEquals(1, recorder.uploadsDone);
        AnalyticsManager.getInstance().onLoginSuccess("user-7", "http://127.0.0.1:1/");
        idleMain();
        assertEquals("user-7", ReportPrefs.getUid());
        assertEquals(2, recorder.uploadsDone);
    }

    @Test
    public void resumeStartsASessionAndItsDurationIsReported() {
        AnalyticsSdk.impl = recorder;
        Robolectric.buildActivity(Activity.class).setup();
        // A resume queues the session start at once: an empty item, sent with priority.
        assertEquals(1, recorder.items.size());
        assertTrue(recorder.items.get(0) instanceof NullJsonItem);
        assertTrue(recorder.priorities.get(0));
        // idleFor advances the looper's clock by 30 s. The duration item that follows holds 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, recorder.items.size());
        assertTrue(recorder.items.get(1) instanceof NamedMapConfig);
        assertTrue(numbersIn(recorder.items.get(1).toJSONObject()).contains(30.0));
    }

    @Test
    public void movingBetweenScreensKeepsTheAppInTheForeground() {
        AnalyticsSdk.impl = recorder;
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The first screen stops only after the second has started, so the app is never fully in
        // the background and no pause is reported.
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        first.stop();
        assertEquals(0, recorder.pauses);
        second.pause().stop();
        assertEquals(1, recorder.pauses);
    }

    @Test
    public void mappedEventReachesAdjustAndAttributionIsHandedOn() {
        AdjustTracker.init(app, "app-token");
        Map<String, String> tokens = new HashMap<>();
        tokens.put("level_up", "tok123");
        AnalyticsManager.getInstance().setTrackEventTokenMap(tokens);
        int before = Adjust.getTrackedEvents().size();
        AnalyticsManager.getInstance().trackEvent("level_up");
        // An event with no token in the map is not tracked, so the count grows by exactly one.
        AnalyticsManager.getInstance().trackEvent("unmapped");
        List<AdjustEvent> events = Adjust.getTrackedEvents();
        assertEquals(before + 1, events.size());
        assertEquals("tok123", events.get(events.size() - 1).eventToken);

        // A one-element array lets the lambda store what it receives.
        final AdjustAttribution[] received = new AdjustAttribution[1];
        AdjustTracker.setOnAttributionChangedListener(attribution -> received[0] = attribution);
        AdjustAttribution attribution = new AdjustAttribution();
        attribution.network = "network-a";
        Adjust.deliverAttribution(attribution);
        // The attribution reaches the listener through the main looper.
        idleMain();
        assertSame(attribution, received[0]);
    }

    @Test
    public void sdkConfigIsKeptForTheNextStart() {
        SdkContext.setContext(app);
        AnalyticsManager.getInstance().setSdkConfig("{\"appId\":\"adj-1\",\"extras\":{\"maxKey\":\"k1\"}}");
        ConfigManager.getInstance().init();
        assertEquals("adj-1", ConfigManager.getInstance().getAppId());
        assertEquals("k1", ConfigManager.getInstance().getExtras().get("maxKey"));
        // An empty config clears what was stored: no app id and no extras on the next init.
        AnalyticsManager.getInstance().setSdkConfig("");
        ConfigManager.getInstance().init();
        assertNull(ConfigManager.getInstance().getAppId());
        assertTrue(ConfigManager.getInstance().getExtras().isEmpty());
    }

    @Test
    public void adRevenueAddsUpInTheLtvTracker() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFacade.getInstance().attachBanner(activity, new FrameLayout(activity));
        LtvTracker.getInstance().init();
        AnalyticsSdk.impl = recorder;
        MediationManager.forwardEvent("{\"revenue\":0.25}");
        MediationManager.forwardEvent("{\"revenue\":0.5}");
        // The total is kept as the raw long bits of a double: 0.25 + 0.5 = 0.75.
        assertEquals(0.75, Double.longBitsToDouble(SystemUtils.getLong(app, "ltv_total", 0L)), 1e-9);
        // Each revenue event is also queued on the reporter.
        assertEquals(2, recorder.names.size());
        assertTrue(recorder.items.get(1) instanceof NamedJsonConfig);
    }

    /** The store's referrer service as the referrer client binds it. */
    static final class FakeReferrerService extends InstallReferrerStub {
        @Override
        protected boolean dispatchTransact(int code, Parcel data, Parcel reply) {
            Bundle details = new Bundle();
            details.putString("install_referrer", "utm_source=test");
            // The reply follows the Binder layout for a Bundle result: no exception, then 1
            // marking a non-null value, then the Bundle itself.
            reply.writeNoException();
            reply.writeInt(1);
            details.writeToParcel(reply, 0);
            return true;
        }
    }

    @Test
    public void installReferrerIsReadAtStartAndReportedAfterLogin() {
        // The referrer client finds the store package and binds its service by this action. The
        // shadows make both resolvable.
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 90000000;
        shadowOf(app.getPackageManager()).installPackage(store);
        ComponentName service = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(app.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(service, new FakeReferrerService());
        AnalyticsSdk.impl = recorder;

        InstallReferrerManager.getInstance().init(app);
        idleMain();
        assertEquals("utm_source=test", InstallReferrerManager.getInstance().getInstallReferrer());
        AnalyticsManager.getInstance().onLoginSuccess("user-7", "http://127.0.0.1:1/");
        idleMain();
        assertTrue(recorder.names.contains("install_referrer"));
    }

    @Test
    public void gameStartLogsTheSessionDurationEvent() {
        AnalyticsSdk.impl = recorder;
        AnalyticsManager.getInstance().logSessionDuration("{}");
        assertEquals(1, recorder.items.size());
        assertTrue(recorder.items.get(0) instanceof NamedJsonConfig);
        // The session duration from the game is queued without priority.
        assertFalse(recorder.priorities.get(0));
    }

    /**
     * Collects every number in nested JSON objects. Arrays and strings are passed over.
     */
    static List<Double> numbersIn(Object json) {
        List<Double> numbers = new ArrayList<>();
        if (json instanceof Number) {
            numbers.add(((Number) json).doubleValue());
        } else if (json instanceof JSONObject) {
            JSONArray names = ((JSONObject) json).names();
            // names() is null for an empty object.
            for (int i = 0; names != null && i < names.length(); i++) {
                numbers.addAll(numbersIn(((JSONObject) json).opt(names.optString(i))));
            }
        }
        return numbers;
    }
}
