package app.settings.model;

/**
 * The limits and feature switches of the settings, as handed to those waiting for them.
 */
public class SettingsSnapshot {
    /**
     * Final primitives only, so one instance can be handed to every waiter without copying.
     */
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;
    public final boolean collectReports;
    public final boolean collectAnrs;

    public SettingsSnapshot(int maxCustomExceptionEvents, int maxCompleteSessionsCount,
            boolean collectReports, boolean collectAnrs) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
        this.collectReports = collectReports;
        this.collectAnrs = collectAnrs;
    }
}
