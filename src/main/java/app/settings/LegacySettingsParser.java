package app.settings;

import static app.settings.SettingsKeys.*;

import app.settings.model.AppSettings;
import app.settings.model.SettingsData;
import app.settings.model.SettingsSnapshot;

import clock.Clock;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the settings of the versions before 3, which carry no report upload variants.
 */
class LegacySettingsParser implements SettingsParser {

    @Override
    public SettingsData buildSettings(Clock currentTimeProvider, JSONObject json) throws JSONException {
        int settingsVersion = json.optInt(SETTINGS_VERSION_KEY, SETTINGS_VERSION_DEFAULT);
        int cacheDuration = json.optInt(CACHE_DURATION_KEY, CACHE_DURATION_DEFAULT_SECONDS);
        JSONObject app = json.getJSONObject(APP_KEY);
        JSONObject fabric = json.getJSONObject(FABRIC_KEY);
        JSONObject session = json.has(SESSION_KEY) ? json.getJSONObject(SESSION_KEY) : new JSONObject();
        JSONObject features = json.has(FEATURES_KEY) ? json.getJSONObject(FEATURES_KEY) : new JSONObject();

        AppSettings appSettings = new AppSettings(app.getString(STATUS_KEY), app.getString(URL_KEY),
                app.getString(REPORTS_URL_KEY), app.getString(NDK_REPORTS_URL_KEY),
                app.optBoolean(UPDATE_REQUIRED_KEY, UPDATE_REQUIRED_DEFAULT),
                readUploadVariant(app, REPORT_UPLOAD_VARIANT_KEY, REPORT_UPLOAD_VARIANT_DEFAULT),
                readUploadVariant(app, NATIVE_REPORT_UPLOAD_VARIANT_KEY, NATIVE_REPORT_UPLOAD_VARIANT_DEFAULT),
                fabric.getString(ORG_ID_KEY), fabric.getString(BUNDLE_ID_KEY));
        SettingsSnapshot snapshot = new SettingsSnapshot(
                session.optInt(MAX_CUSTOM_EXCEPTION_EVENTS_KEY, MAX_CUSTOM_EXCEPTION_EVENTS_DEFAULT),
                session.optInt(MAX_COMPLETE_SESSIONS_COUNT_KEY, MAX_COMPLETE_SESSIONS_COUNT_DEFAULT),
                features.optBoolean(COLLECT_REPORTS_KEY, COLLECT_REPORTS_DEFAULT),
                features.optBoolean(COLLECT_ANRS_KEY, COLLECT_ANRS_DEFAULT));
        long expiresAtMillis = json.has(EXPIRES_AT_KEY) ? json.getLong(EXPIRES_AT_KEY)
                : currentTimeProvider.currentTimeMillis() + cacheDuration * 1000L;
        return new SettingsData(appSettings, snapshot, expiresAtMillis, settingsVersion, cacheDuration);
    }

    int readUploadVariant(JSONObject app, String key, int defaultValue) {
        return defaultValue;
    }

    @Override
    public JSONObject settingsToJson(SettingsData settings) throws JSONException {
        AppSettings app = settings.appSettings;
        SettingsSnapshot snapshot = settings.getSnapshot();
        return new JSONObject()
                .put(EXPIRES_AT_KEY, settings.getExpiresAtMillis())
                .put(CACHE_DURATION_KEY, settings.cacheDuration)
                .put(SETTINGS_VERSION_KEY, settings.settingsVersion)
                .put(FEATURES_KEY, new JSONObject()
                        .put(COLLECT_REPORTS_KEY, snapshot.collectReports)
                        .put(COLLECT_ANRS_KEY, snapshot.collectAnrs))
                .put(SESSION_KEY, new JSONObject()
                        .put(MAX_CUSTOM_EXCEPTION_EVENTS_KEY, snapshot.maxCustomExceptionEvents)
                        .put(MAX_COMPLETE_SESSIONS_COUNT_KEY, snapshot.maxCompleteSessionsCount))
                .put(APP_KEY, new JSONObject()
                        .put(STATUS_KEY, app.status)
                        .put(URL_KEY, app.url)
                        .put(REPORTS_URL_KEY, app.reportsUrl)
                        .put(NDK_REPORTS_URL_KEY, app.ndkReportsUrl)
                        .put(UPDATE_REQUIRED_KEY, app.updateRequired)
                        .put(REPORT_UPLOAD_VARIANT_KEY, app.reportUploadVariant)
                        .put(NATIVE_REPORT_UPLOAD_VARIANT_KEY, app.nativeReportUploadVariant))
                .put(FABRIC_KEY, new JSONObject()
                        .put(ORG_ID_KEY, app.organizationId)
                        .put(BUNDLE_ID_KEY, app.bundleId));
    }
}
