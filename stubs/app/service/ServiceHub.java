package app.service;

import android.content.Intent;

/**
 * Stand-in for the sign-in hub (account / Firebase / Facebook sign-in service, not available here).
 * No account is ever signed in: it answers not ready, and a listener set to receive a sign-in gets
 * an error for it at once.
 */
public class ServiceHub {
    public static final String ACTION_LOGIN = "login";
    public static final String NOT_SIGNED_IN = "not signed in";
    private static final ServiceHub INSTANCE = new ServiceHub();

    public static ServiceHub getInstance() {
        return INSTANCE;
    }

    public void setListener(ActionListener listener) {
        if (listener != null) {
            listener.onError(ACTION_LOGIN, NOT_SIGNED_IN);
        }
    }

    public boolean isReady() {
        return false;
    }

    /** Nothing to prepare without a signed-in account. */
    public void prepareAds() {
    }

    /** The stand-in opens no sign-in screen, so no result is its own. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
