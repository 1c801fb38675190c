package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.elrilix.rebowling.UnityPlayerActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cache.Prefs;
import app.common.SystemUtils;
import app.core.BuildUtils;
import app.core.PrefsUtil;
import keystore.AndroidKeyStoreProvider;

/** Billing, as the engine calls it on UnityPlayerActivity; results are read at the engine stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    private static final String QUERY = "{\"productType\":[\"coins_100\"],\"productIds\":[\"vip_month\"]}";
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream stdout;
    private UnityPlayerActivity activity;

    @Before
    public void start() {
        AndroidKeyStoreProvider.install();
        stdout = System.out;
        System.setOut(new PrintStream(out, true));
        activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        BillingClient.setPrice("coins_100", "$0.99", "$1.99", 990000, "USD");
    }

    @After
    public void restore() throws Exception {
        System.setOut(stdout);
        BillingClient.setPurchase(null);
        for (Class<?> helper : new Class<?>[]{SystemUtils.class, Prefs.class, BuildUtils.class, PrefsUtil.class}) {
            Field prefs = helper.getDeclaredField("prefs");
            prefs.setAccessible(true);
            prefs.set(null, null);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages that reached the engine since the last call. */
    private String sent() {
        String text = out.toString();
        out.reset();
        return text;
    }

    private void queryDetails() {
        activity.rebowling_queryBillingProductDetails(QUERY);
        idle();
        sent();
    }

    private static Purchase purchase(String sku, int state) throws Exception {
        return new Purchase("{\"productId\":\"" + sku + "\",\"purchaseToken\":\"tok-" + sku
                + "\",\"orderId\":\"GPA.1\",\"purchaseState\":" + state + "}", "sig");
    }

    private static int count(String text, String part) {
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    private static String message(String text) {
        return "message=\"" + text + "\"\n";
    }

    @Test
    public void billingIsReadyExceptWhileAProductQueryIsOpen() {
        assertTrue(activity.rebowling_isBillingInitSuccess());
        activity.rebowling_queryBillingProductDetails(QUERY);
        assertFalse(activity.rebowling_isBillingInitSuccess());
        idle();
        assertTrue(activity.rebowling_isBillingInitSuccess());
    }

    @Test
    public void productQueryThenPricesGiveTheStorePrices() {
        queryDetails();
        assertEquals("$0.99", activity.rebowling_getBillingProductPrice("coins_100"));
        assertEquals("$1.99", activity.rebowling_getBillingProductOriginalPrice("coins_100"));
        assertEquals(0.99, activity.rebowling_getBillingPriceAmount("coins_100"), 1e-9);
        assertEquals("USD", activity.rebowling_getBillingPriceCurrencyCode("coins_100"));
        assertEquals("", activity.rebowling_getBillingProductPrice("vip_month"));
    }

    @Test
    public void unpaidPurchaseEndsCancelled() {
        queryDetails();
        activity.rebowling_launchBillingFlow("coins_100");
        activity.rebowling_launchBillingFlowCustom("coins_100", "account", "profile");
        idle();
        String sent = sent();
        assertEquals(sent, 2, count(sent, message("" + BillingClient.BillingResponseCode.USER_CANCELED)));
    }

    @Test
    public void aPurchaseATestSetReachesTheEngine() throws Exception {
        queryDetails();
        BillingClient.setPurchase(purchase("coins_100", 0));
        activity.rebowling_launchBillingFlow("coins_100");
        idle();
        String inApp = sent();
        assertTrue(inApp, inApp.contains(message("0")));
        assertTrue(inApp, inApp.contains(activity.getPackageName()));

        BillingClient.setPurchase(purchase("vip_month", 0));
        activity.rebowling_launchBillingFlow("vip_month");
        idle();
        String subs = sent();
        assertTrue(subs, subs.contains(message("0")));
        assertTrue(subs, subs.contains("message=\"{\"productId\":\"vip_month\""));
    }

    @Test
    public void aPendingPurchaseGivesOnlyTheResultCode() throws Exception {
        queryDetails();
        BillingClient.setPurchase(purchase("coins_100", 4));
        activity.rebowling_launchBillingFlow("coins_100");
        idle();
        String sent = sent();
        assertTrue(sent, sent.contains(message("0")));
        assertFalse(sent, sent.contains(activity.getPackageName()));
    }

    @Test
    public void purchaseHistoryAnswersAndRestores() throws Exception {
        queryDetails();
        activity.rebowling_queryPurchaseHistory();
        activity.rebowling_queryBillingPurchaseHistory();
        idle();
        assertEquals(4, count(sent(), message("0")));

        BillingClient.setPurchase(purchase("coins_100", 0));
        activity.rebowling_queryPurchaseHistory();
        idle();
        assertTrue(sent().contains(activity.getPackageName()));
    }

    @Test
    public void theAppIsNoBillingTestPackage() {
        // the package name and the test package names are hidden strings: "" + no suffix
        assertEquals("", activity.rebowling_pg());
    }
}
