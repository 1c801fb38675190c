package core;

import com.elrilix.rebowling.BuildConfig;

/**
 * The version this build reports to the servers it talks to.
 */
public final class SdkVersion {

    private SdkVersion() {
    }

    public static String getVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
