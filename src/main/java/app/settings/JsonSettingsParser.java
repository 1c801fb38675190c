package app.settings;

import org.json.JSONObject;

/**
 * Reads the settings of version 3, which add the report upload variants to the app's part.
 */
class JsonSettingsParser extends LegacySettingsParser {

    @Override
    int readUploadVariant(JSONObject app, String key, int defaultValue) {
        return app.optInt(key, defaultValue);
    }
}
