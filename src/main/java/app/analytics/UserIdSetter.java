/*
 * Sets the AppLovin user identifier from the uid stored in ReportPrefs; while that uid is empty it
 * posts MediationManager.retryInit on the AppContext handler.
 */
package app.analytics;

import android.text.TextUtils;
import android.util.Log;

import com.applovin.sdk.AppLovinSdk;

import app.analytics2.ReportPrefs;
import app.core.AppContext;
import strings.StringDecoder;

final class UserIdSetter implements Runnable {
    // Retries every 2 seconds until the uid is known, giving up after a fixed number of tries.
    @Override
    public void run() {
        // The counter is raised before the check, so attempts stop once it reaches 8; starting
        // from 0, at most seven runs get as far as the uid lookup.
        MediationManager.initCount++;
        if (MediationManager.initCount >= 8) {
            return;
        }
        final String uid = ReportPrefs.getUid();
        if (!TextUtils.isEmpty(uid)) {
            Log.v(StringDecoder.decode(new byte[] {}, ""),
                    StringDecoder.decode(new byte[] {}, ""));
            AppLovinSdk.getInstance(AppContext.getContext()).setUserIdentifier(uid);
        } else {
            AppContext.getHandler().postDelayed(MediationManager.retryInit, 2000L);
        }
    }
}
