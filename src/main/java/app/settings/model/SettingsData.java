package app.settings.model;

/**
 * One parsed settings response and the time it expires.
 */
public class SettingsData {
    public final AppSettings appSettings;
    public final int settingsVersion;
    public final int cacheDuration;
    private final SettingsSnapshot snapshot;
    /**
     * Absolute time in ms since the epoch; this class does not derive it from cacheDuration, both
     * are stored as given.
     */
    private final long expiresAtMillis;

    public SettingsData(AppSettings appSettings, SettingsSnapshot snapshot, long expiresAtMillis,
            int settingsVersion, int cacheDuration) {
        this.appSettings = appSettings;
        this.snapshot = snapshot;
        this.expiresAtMillis = expiresAtMillis;
        this.settingsVersion = settingsVersion;
        this.cacheDuration = cacheDuration;
    }

    public SettingsSnapshot getSnapshot() {
        return snapshot;
    }

    public long getExpiresAtMillis() {
        return expiresAtMillis;
    }
}
