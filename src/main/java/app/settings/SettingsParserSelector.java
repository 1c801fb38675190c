/*
 * Reads the settings_version field and builds SettingsData with the parser for that version,
 * passing the clock given at construction. Each call creates a new parser.
 */
package app.settings;

import clock.Clock;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.model.SettingsData;

public class SettingsParserSelector {
    private final Clock currentTimeProvider;

    SettingsParserSelector(Clock currentTimeProvider) {
        this.currentTimeProvider = currentTimeProvider;
    }

    // Settings version 3 has its own parser; every other version uses the legacy one.
    private static SettingsParser selectParser(int settingsVersion) {
        return settingsVersion != 3 ? new LegacySettingsParser() : new JsonSettingsParser();
    }

    /**
     * getInt throws JSONException when the version is missing or not numeric, before any parser
     * runs.
     */
    public SettingsData parseSettings(JSONObject json) throws JSONException {
        return selectParser(json.getInt(SettingsKeys.SETTINGS_VERSION_KEY)).buildSettings(this.currentTimeProvider, json);
    }
}
