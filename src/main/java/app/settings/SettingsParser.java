/*
 * Contract for building SettingsData from settings JSON with a clock, and for turning SettingsData
 * back into JSON.
 */
package app.settings;

import clock.Clock;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.model.SettingsData;

interface SettingsParser {
    SettingsData buildSettings(Clock currentTimeProvider, JSONObject json) throws JSONException;

    JSONObject settingsToJson(SettingsData settingsData) throws JSONException;
}
