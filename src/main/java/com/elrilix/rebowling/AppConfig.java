package com.elrilix.rebowling;

/** Offerwall SDK keys, read from the manifest's meta-data at start (SdkInitializer). */
public class AppConfig {
    /**
     * Empty until SdkInitializer.init runs; from then on, what the meta-data lookup returned.
     */
    public static String ironSourceAppKey = "";
    public static String tapjoySdkKey = "";
}
