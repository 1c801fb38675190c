package app.settings;

import app.common.CurrentTimeProvider;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.model.SettingsData;

interface SettingsParser {
    SettingsData buildSettings(CurrentTimeProvider currentTimeProvider, JSONObject jSONObject) throws JSONException;

    JSONObject settingsToJson(SettingsData settingsData) throws JSONException;
}
