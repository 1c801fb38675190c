package app.billing;

import android.app.Activity;

/**
 * Billing state shared by the module: the activity, the outward callback and the login id.
 */
class AppState {
    static Activity currentActivity;
    static BillingListener callback;
    static String playerId;
}
