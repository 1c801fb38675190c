package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.adjust.sdk.Adjust;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.appsflyer.independent.AppsFlyerLib;
import com.appsflyer.independent.SdkContext;
import com.elrilix.rebowling.AppActivity;
import com.elrilix.rebowling.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import ad.mediation.SecondaryInterstitialAd;
import ads.bridge.BannerManager;
import app.ads.AnalyticsManager;
import app.analytics2.AnalyticsSdk;
import app.analytics2.SessionCallback;
import app.cache.Prefs;
import app.common.SystemUtils;
import app.core.PrefsUtil;
import config.model.JsonItem;

/** The ads, entered through the engine's calls, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    /**
     * Static, so it keeps counting across tests. Each test gets a unit id that no earlier test
     * stored.
     */
    private static int unit = 0;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> events = new ArrayList<>();
    private PrintStream stdout;
    private String unitId;
    private UnityPlayerActivity activity;

    /**
     * Pass a null target for static fields.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    @Before
    public void start() throws Exception {
        // statics outlive a test in Robolectric's shared sandbox: start the SDKs again as a fresh process
        set(AppsFlyerLib.class, AppsFlyerLib.getInstance(), "isInit", false);
        set(BannerManager.class, null, "bannerAd", null);
        set(PrefsUtil.class, null, "prefs", null);
        set(Prefs.class, null, "prefs", null);
        set(SystemUtils.class, null, "prefs", null);
        // Without clearing these flags, the apply-once rule would skip the configs sent by later
        // tests.
        for (String flag : new String[]{"sdkConfigApplied", "iconConfigApplied", "interstitialConfigApplied"}) {
            set(AdCoordinator.class, AdCoordinator.getInstance(), flag, false);
        }
        Application app = RuntimeEnvironment.getApplication();
        // an earlier run stored the engine's SDK config, which holds the ad unit ids
        unitId = "unit-" + (++unit);
        SdkContext.setContext(app);
        // Stored before the SDKs start, so the unit id read at start is this test's own.
        AppsFlyerLib.getInstance().setSdkConfig("{\"extras\":{\"\":\"" + unitId + "\"}}");
        stdout = System.out;
        // Calls to the engine are printed to stdout. They are captured here and counted by
        // count().
        System.setOut(new PrintStream(out, true));
        AnalyticsManager.getInstance().initSdk(app);
        // AppActivity starts UnityPlayerActivity later on the main looper. Polling runs at most 15
        // × 200 ms = 3 s of looper time for that intent.
        Robolectric.buildActivity(AppActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 15 && next == null; i++) {
            idle(200);
            next = shadowOf(app).getNextStartedActivity();
        }
        activity = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup().get();
        idle(0);
        set(AnalyticsSdk.class, null, "impl", new SessionCallback() {
            @Override
            public void queueEvent(String name, JsonItem params, boolean priority) {
                events.add(params.toJSONObject().toString());
            }

            @Override public void onStart() { }
            @Override public void onFlush() { }
            @Override public void onPause() { }
            @Override public void onResume() { }
            @Override public void onUploadDone() { }
            @Override public void setEnabled(boolean enabled) { }
        });
        // Drops whatever start-up printed, so counts see only the test's own calls.
        out.reset();
    }

    @After
    public void restore() {
        System.setOut(stdout);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int count(String text) {
        // Quote makes regex characters in text literal. Limit -1 keeps trailing empty pieces, so a
        // match at the very end still counts: "a x b x" split on "x" gives 3 pieces, which is 2
        // matches.
        return out.toString().split(Pattern.quote(text), -1).length - 1;
    }

    private int events(String text) {
        int n = 0;
        for (String event : events) {
            n += event.contains(text) ? 1 : 0;
        }
        return n;
    }

    /**
     * Breadth-first walk of the window's view tree. Returns the first MaxAdView found, or null.
     */
    private MaxAdView banner() {
        List<View> views = new ArrayList<>();
        views.add(activity.getWindow().getDecorView());
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof MaxAdView) {
                return (MaxAdView) views.get(i);
            }
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    views.add(group.getChildAt(c));
                }
            }
        }
        return null;
    }

    @Test
    public void rewardedVideoPaysTheRewardAndAMissingVideoFallsBackToAnInterstitial() {
        activity.rebowling_preLoadVideoAd("p1");
        assertTrue(activity.rebowling_isPreLoadVideoAdSuccess("p1"));
        activity.rebowling_showVideoAd("p1");
        // the video is taken until it has loaded again: the interstitial stands in and still pays
        assertTrue(activity.rebowling_isPreLoadVideoAdSuccess("p2"));
        activity.rebowling_showVideoAd("p2");
        idle(0);
        // A video shown from a loaded ad sends three engine messages naming the placement. The
        // interstitial standing in sends two.
        assertEquals(3, count("message=\"p1\""));
        assertEquals(2, count("message=\"p2\""));
    }

    @Test
    public void touchAndShowShowsTheVideo() {
        assertTrue(activity.rebowling_touchAndShowRewardedAd("t"));
        idle(0);
        assertEquals(3, count("message=\"t\""));
    }

    @Test
    public void rewardedButtonExposureIsLogged() {
        activity.rebowling_logRewardedAdBtnExposure("button");
        assertEquals(1, events("\"button\""));
    }

    @Test
    public void interstitialCloseReachesTheEngineWithoutAReward() {
        assertTrue(activity.rebowling_isPreLoadIntersititialAd("i"));
        activity.rebowling_showInterstitialAd("i");
        idle(0);
        // One message reaches the engine, and none of them names the placement, so no reward is
        // paid.
        assertEquals(1, count("UnitySendMessage"));
        assertEquals(0, count("message=\"i\""));
    }

    @Test
    public void bannerIsAddedToAndRemovedFromTheEngineView() {
        activity.rebowling_showBannerAdView();
        idle(0);
        MaxAdView banner = banner();
        assertTrue(banner.getParent() instanceof UnityPlayer);
        activity.rebowling_hideBannerAdView();
        assertNull(banner.getParent());
        // hiding makes a fresh banner for the next show
        activity.rebowling_showBannerAdView();
        assertNotSame(banner, banner());
        assertTrue(banner().getParent() instanceof UnityPlayer);
        // a new engine screen gets a banner of its own
        activity = Robolectric.buildActivity(UnityPlayerActivity.class, activity.getIntent()).setup().get();
        idle(0);
        activity.rebowling_showBannerAdView();
        assertSame(activity, banner().getContext());
    }

    @Test
    public void engineAdConfigsAreAppliedOnceAndTheirSourcesShow() {
        String config = "{\"\":[{\"\":\"2\"}]}";
        // The loop sends each config twice, yet each setter below is logged only once.
        activity.rebowling_setAdsNewConfig("{}");
        for (int i = 0; i < 2; i++) {
            activity.rebowling_setAdsNewConfig(config);
            activity.rebowling_setAdsInterstitialConfig(config);
            activity.rebowling_setAdsIconConfig(config);
        }
        assertEquals(1, count("MediationMiscSdk.setSdkPriority"));
        assertEquals(1, count("MediationMiscSdk.setAdsInterstitialPriority"));
        assertEquals(1, count("MediationMiscSdk.setIconAdConfig"));
        activity.rebowling_showVideoAd("c");
        idle(0);
        assertEquals(3, count("message=\"c\""));
    }

    @Test
    public void iconAndInteractiveAdsAreDrawnWhereTheEngineAsks() {
        // The x and y become the left and top margins; the last two numbers become width and
        // height.
        activity.rebowling_adFlyShowIconAd("fly", 10, 20, 30, 40, true);
        FrameLayout.LayoutParams params =
                (FrameLayout.LayoutParams) activity.getWindow().getDecorView().findViewWithTag("fly").getLayoutParams();
        assertEquals(10, params.leftMargin);
        assertEquals(20, params.topMargin);
        assertEquals(30, params.width);
        assertEquals(40, params.height);
        activity.rebowling_adFlyHideIconAd("fly");
        assertNull(activity.getWindow().getDecorView().findViewWithTag("fly"));
        activity.rebowling_okSpinLoadIconAd("spin");
        idle(0);
        assertTrue(activity.rebowling_okSpinIsIconReady("spin"));
        activity.rebowling_okSpinShowIconAd("spin", 1, 2, 3, 4);
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag("spin"));
        assertTrue(activity.rebowling_okSpinIsInteractiveReady("game"));
        activity.rebowling_okSpinOpenInteractive("game");
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag("game"));
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesBackToTheForeground() {
        // the process lifecycle that androidx.startup drives on a device
        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle(0);
        // The first return to the foreground logs nothing with this test's unit id. Only the
        // second return shows the app-open ad.
        assertEquals(0, events(unitId));
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        idle(0);
        assertEquals(1, events(unitId));
    }

    private static int logged(String message) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            n += message.equals(item.msg) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void netOptConfigReachesTheAdUnitSwitch() {
        // Logs pile up across tests, so only the growth from this baseline is checked.
        int before = logged("true");
        activity.rebowling_setNetOptConfig("key", "{\"mode\":1}");
        idle(0);
        // MediationManager.sendUserParams(true) logs its flag (its unit ids are read under hidden keys)
        assertEquals(before + 1, logged("true"));
    }

    @Test
    public void adCallbacksAreLoggedWithTheirRevenueAndSentToAdjust() {
        activity.rebowling_setTrackEventTokenMap("{\"\":\"token\"}");
        int adjust = Adjust.getTrackedEvents().size();
        MaxAd.setTestRevenue(0.25);
        activity.rebowling_showInterstitialAd("r");
        idle(0);
        // Reset so later tests see no revenue.
        MaxAd.setTestRevenue(0);
        // displayed, revenue paid, hidden
        assertEquals(3, events("0.25"));
        // Each of the three callbacks is also tracked as an Adjust event.
        assertEquals(3, Adjust.getTrackedEvents().size() - adjust);
    }

    @Test
    public void capsLimitASourcePerSessionAndInTotalUntilANewDay() {
        SecondaryInterstitialAd ad = new SecondaryInterstitialAd(activity, "capped");
        // Rate 2 is the per-session limit and cap 3 the total. After one show, the next show would
        // reach the session limit.
        ad.setRate(2);
        ad.setCap(3);
        assertTrue(ad.canShow());
        ad.onShown();
        assertTrue(ad.willBeLimited());
        ad.onShown();
        assertFalse(ad.canShow());
        // the next session keeps the total
        SecondaryInterstitialAd next = new SecondaryInterstitialAd(activity, "capped");
        next.setRate(2);
        next.setCap(3);
        assertTrue(next.canShow());
        next.onShown();
        // The third show in total reaches the cap, carried over from the earlier session. initAd
        // then lifts the limit again.
        assertTrue(next.isLimited());
        next.initAd();
        assertTrue(next.canShow());
    }
}
