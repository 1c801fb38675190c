package app.analytics2;

/**
 * Debug switch of the reporting, set through AnalyticsSdk.setDebugEnabled.
 */
public class DebugFlags {
    public static boolean debugMode = false;
}
