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
    private static SettingsParser selectParser(int i) {
        return i != 3 ? new LegacySettingsParser() : new JsonSettingsParser();
    }

    public SettingsData parseSettings(JSONObject jSONObject) throws JSONException {
        return selectParser(jSONObject.getInt("settings_version")).buildSettings(this.currentTimeProvider, jSONObject);
    }
}
