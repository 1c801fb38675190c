package com.elrilix.rebowling;

import app.core.AppContext;
import app.core.BuildUtils;
import app.core.ContextHolder;

/** Sets up the shell's context holders and reads the SDK keys from the manifest. */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(App app) {
        // The context holders are filled before the keys are read, so code running later in the
        // start finds them set.
        ContextHolder.init(app);
        AppContext.init(app);
        AppConfig.ironSourceAppKey = BuildUtils.getMetaDataString(app, "ironsource_app_key");
        AppConfig.tapjoySdkKey = BuildUtils.getMetaDataString(app, "tapjoy_sdk_key");
    }
}
