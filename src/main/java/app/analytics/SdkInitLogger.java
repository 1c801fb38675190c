/*
 * Implements AppLovin's SDK initialisation callback; on completion it only writes one verbose log
 * line and never reads the configuration it is given.
 */
package app.analytics;

import android.util.Log;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import strings.StringDecoder;

final class SdkInitLogger implements AppLovinSdk.SdkInitializationListener {
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
        Log.v(StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""));
    }
}
