/*
 * Supplies settings as a JSON object for a request; SettingsFetcher is the implementation that
 * fetches them over HTTP.
 */
package settings;

import org.json.JSONObject;

import settingsdata.SettingsRequest;

public interface SettingsSource {
    public JSONObject fetchSettings(SettingsRequest settingsData, boolean develop);
}
