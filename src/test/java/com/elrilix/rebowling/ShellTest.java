package com.elrilix.rebowling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ironsource.mediationsdk.IronSource;
import com.tapjoy.Tapjoy;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import app.analytics2.AppContext;
import keystore.AndroidKeyStoreProvider;

/** The shell, started as Android starts the app: App, AppActivity, then UnityPlayerActivity. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Everything printed to System.out lands here, and count() reads the engine's calls back out
     * of this text.
     */
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private Application app;
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        // This runs before the app is built, so the key store provider is in place for all the app
        // starts.
        AndroidKeyStoreProvider.install();
        stdout = System.out;
        // Autoflush is on, so each println is in the buffer before the next assertion reads it.
        System.setOut(new PrintStream(out, true));
        app = RuntimeEnvironment.getApplication();
        // AppActivity starts UnityPlayerActivity only after some looper time. The loop polls up to
        // 15 × 200 ms = 3 s of it. If nothing starts, next stays null and the next line throws.
        Robolectric.buildActivity(AppActivity.class).setup();
        Intent next = null;
        for (int i = 0; i < 15 && next == null; i++) {
            idle(200);
            next = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(UnityPlayerActivity.class.getName(), next.getComponent().getClassName());
        // The activity is built from the intent AppActivity sent, so it gets the same extras as in
        // a real launch.
        controller = Robolectric.buildActivity(UnityPlayerActivity.class, next).setup();
        activity = controller.get();
        idle(0);
    }

    @After
    public void restore() {
        // The real stdout comes back, so the next test does not inherit the captured stream.
        System.setOut(stdout);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int count(String text) {
        // The text is used as a regex. The limit -1 keeps a trailing empty piece, so a match at
        // the very end still counts. For example, "aXbX" split on "X" gives 3 pieces, that is 2
        // matches; without -1 it gives 2 pieces.
        return out.toString().split(text, -1).length - 1;
    }

    private Intent started() {
        // Tasks posted to the main looper run first, so an activity started from a posted task is
        // seen.
        idle(0);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startHostsTheEngineUnderTheSplashAndStartsTheSdks() {
        assertSame(app, App.instance);
        assertSame(activity.mUnityPlayer, LoadingOverlay.getInstance().overlayView.getParent());
        assertTrue(UnityPlayerActivity.directorInitSuccess);
        assertEquals("ironsource-app-key", AppConfig.ironSourceAppKey);
        assertNotNull(AppContext.getContext()); // initSdk -> AppsFlyerLib.init
        assertTrue(activity.rebowling_isBillingInitSuccess()); // initAds
    }

    @Test
    public void hideSplashPageFadesTheOverlayOut() {
        activity.rebowling_hideSplashPage();
        // 600 ms of looper time covers the whole fade.
        idle(600);
        assertNull(LoadingOverlay.getInstance().overlayView.getParent());
    }

    @Test
    public void theSplashGoesAfterTenSecondsAtTheLatest() {
        // At 9 s the overlay is still up. The extra 1.6 s puts the clock past the 10 s limit.
        idle(9000);
        assertNotNull(LoadingOverlay.getInstance().overlayView.getParent());
        idle(1600);
        assertNull(LoadingOverlay.getInstance().overlayView.getParent());
    }

    @Test
    public void lifecycleInputAndNetworkReachTheEngine() {
        int before = count("UnitySendMessage");
        controller.pause();
        controller.resume();
        // Pause and resume each send exactly one message to the engine.
        assertEquals(before + 2, count("UnitySendMessage"));
        activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        assertEquals(1, count("injectEvent KeyEvent"));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // The shadow makes no callback calls itself. Every registered callback is told the
            // network is gone, as Android would do.
            callback.onLost(null);
        }
        assertTrue(count("message=\"NONE\"") > 0);
    }

    @Test
    public void deviceAndAppQueries() {
        assertEquals(5, activity.rebowling_ver_code());
        assertEquals("1.0.4", activity.rebowling_ver());
        assertEquals(Build.VERSION.SDK_INT, activity.rebowling_sdk_int());
        assertEquals(Build.MODEL, activity.rebowling_dev_model());
        assertEquals("Rebowling", activity.rebowling_getAppName());
        assertEquals(0, activity.rebowling_buildType());
        assertFalse(activity.rebowling_debug());
        assertTrue(activity.rebowling_checkAppInstalled(app.getPackageName()));
        assertFalse(activity.rebowling_checkAppInstalled("com.example.absent"));
        assertEquals(36, activity.rebowling_umid().length());
        // The id stays the same across calls.
        assertEquals(activity.rebowling_umid(), activity.rebowling_umid());
    }

    @Test
    public void toastAndVibration() throws Exception {
        activity.rebowling_toast("hello");
        idle(0);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        activity.rebowling_vibrate(300, 128);
        // The vibration starts off the main thread, so this waits real time, up to 50 × 20 ms = 1
        // s.
        for (int i = 0; i < 50 && !shadowOf(vibrator).isVibrating(); i++) Thread.sleep(20);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        activity.rebowling_virateCancel();
        idle(0);
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void shareOpensTheChooserAndATimedOutShareIsReportedOnce() {
        activity.rebowling_share("join me");
        idle(0);
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getExtras().toString().contains("join me"));
        // Staying away 4 s after sharing counts as a finished share. The second pause and resume
        // must not report it again.
        controller.pause();
        idle(4000);
        controller.resume();
        controller.pause();
        controller.resume();
        assertEquals(1, count("message=\"true\""));
    }

    @Test
    public void aShareLeftEarlyIsNotReportedLater() {
        activity.rebowling_share("join me");
        idle(0);
        controller.pause();
        controller.resume();
        // Coming back before the 4 s ends the share unreported. Waiting afterwards changes
        // nothing.
        idle(4000);
        controller.pause();
        controller.resume();
        assertEquals(0, count("message=\"true\""));
    }

    @Test
    public void inviteDialogCopiesAndSharesTheCode() {
        activity.rebowling_onProfileSignIn("CODE42");
        // An empty feedback text, given after sign-in, opens the invite dialog with the code.
        activity.rebowling_feedback("");
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.invite_copy), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("CODE42"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        Intent share = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getExtras().toString().contains("CODE42"));
    }

    @Test
    public void storeAndLinks() {
        activity.rebowling_openWebPage("https://example.com/page");
        assertEquals("https://example.com/page", started().getDataString());
        activity.rebowling_openApp("https://example.com/app");
        assertEquals("https://example.com/app", started().getDataString());
        activity.rebowling_openAppInGooglePlayByPg("com.example.other");
        assertTrue(started().getDataString().startsWith("com.example.other"));
        activity.rebowling_openMarket("com.example.other", "ref1");
        assertTrue(started().getDataString().endsWith("ref1"));
        activity.rebowling_rateStar();
        assertTrue(started().getDataString().endsWith(app.getPackageName()));
        activity.rebowling_updateApp("{\"packageName\":\"" + app.getPackageName() + "\",\"url\":\"https://example.com/new\"}");
        idle(0);
        assertEquals("https://example.com/new", started().getDataString());
    }

    @Test
    public void anErrorIsReportedOncePerMessageAndVersion() {
        int before = FirebaseCrashlytics.getInstance().getRecorded().size();
        // nanoTime makes this message new on every run, so it always counts. The repeated
        // "boom-again" counts once, which gives 2 new records from 3 calls.
        activity.rebowling_reportError("boom-" + System.nanoTime());
        activity.rebowling_reportError("boom-again");
        activity.rebowling_reportError("boom-again");
        assertEquals(before + 2, FirebaseCrashlytics.getInstance().getRecorded().size());
    }

    @Test
    public void encryptionRoundTripChecksTheIdentity() {
        String sealed = activity.rebowling_encryptedString("k", "secret", "player1");
        assertFalse(sealed.isEmpty());
        assertFalse(sealed.contains("secret"));
        assertEquals("secret", activity.rebowling_decryptedString("k", sealed, "player1"));
        // A different identity gives an empty string instead of throwing.
        assertEquals("", activity.rebowling_decryptedString("k", sealed, "player2"));
        assertEquals("", activity.rebowling_decryptedString("k", "", "player1"));
        // Changing one character of the sealed text must also give "", not an exception.
        String tampered = sealed.substring(0, 20) + (sealed.charAt(20) == 'A' ? "B" : "A") + sealed.substring(21);
        assertEquals("", activity.rebowling_decryptedString("k", tampered, "player1"));
    }

    @Test
    public void adWordsAreClearedAndRead() {
        activity.rebowling_clearAdWords();
        assertEquals("", activity.rebowling_getAdWords());
    }

    @Test
    public void sendUidSignsInAndStartsTheOfferwalls() {
        activity.rebowling_sendUID("uid-7");
        idle(0);
        assertEquals("uid-7", App.UID);
        assertNotNull(activity.mOfferWall);
        assertTrue(IronSource.isOfferwallAvailable());
        assertTrue(Tapjoy.isConnected());
        assertFalse(activity.rebowling_firebaseIsLogin());
        int before = count("UnitySendMessage");
        activity.rebowling_facebookLogin();
        // The Facebook login answers the engine with exactly one message.
        assertEquals(before + 1, count("UnitySendMessage"));
    }
}
