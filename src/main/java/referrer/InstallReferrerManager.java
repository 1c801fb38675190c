package referrer;

import android.app.Application;
import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import app.analytics2.AnalyticsSdk;

/**
 * Reads the install referrer from the store's referrer service at start and reports it once
 * after login (whichever of the two comes last).
 */
public class InstallReferrerManager implements InstallReferrerStateListener {

    private static final InstallReferrerManager instance = new InstallReferrerManager();
    private static final String EVENT_INSTALL_REFERRER = "install_referrer";

    private InstallReferrerClient client;
    private String installReferrer = "";
    private boolean loggedIn = false;
    private boolean reported = false;

    public static InstallReferrerManager getInstance() {
        return instance;
    }

    public void init(Application application) {
        try {
            client = InstallReferrerClient.newBuilder(application).build();
            client.startConnection(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        try {
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                setInstallReferrer(client.getInstallReferrer().getInstallReferrer());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        client.endConnection();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    public synchronized String getInstallReferrer() {
        return installReferrer;
    }

    public synchronized void onLogin() {
        loggedIn = true;
        report();
    }

    private synchronized void setInstallReferrer(String referrer) {
        installReferrer = referrer == null ? "" : referrer;
        report();
    }

    private void report() {
        if (loggedIn && !reported && !TextUtils.isEmpty(installReferrer)) {
            reported = true;
            AnalyticsSdk.logNormal(EVENT_INSTALL_REFERRER, installReferrer);
        }
    }
}
