/*
 * Constants for settings JSON: key names and default values paired with several keys. Of these,
 * only SETTINGS_VERSION_KEY is read by code in this document, in SettingsParserSelector.
 */
package app.settings;

class SettingsKeys {
    static final String APP_KEY = "app";
    static final String BUNDLE_ID_KEY = "bundle_id";
    /**
     * One hour, counted in seconds rather than milliseconds.
     */
    static final int CACHE_DURATION_DEFAULT_SECONDS = 3600;
    static final String CACHE_DURATION_KEY = "cache_duration";
    static final String COLLECT_ANRS_KEY = "collect_anrs";
    static final boolean COLLECT_ANRS_DEFAULT = false;
    static final String COLLECT_REPORTS_KEY = "collect_reports";
    static final boolean COLLECT_REPORTS_DEFAULT = true;
    static final int MAX_COMPLETE_SESSIONS_COUNT_DEFAULT = 4;
    static final int MAX_CUSTOM_EXCEPTION_EVENTS_DEFAULT = 8;
    /**
     * Version 0 is not 3, so SettingsParserSelector sends settings at this default version to the
     * legacy parser.
     */
    static final int SETTINGS_VERSION_DEFAULT = 0;
    /**
     * Zero is the default variant for both the Java and native report uploads.
     */
    static final int REPORT_UPLOAD_VARIANT_DEFAULT = 0;
    static final int NATIVE_REPORT_UPLOAD_VARIANT_DEFAULT = 0;
    static final String EXPIRES_AT_KEY = "expires_at";
    static final String FABRIC_KEY = "fabric";
    static final String FEATURES_KEY = "features";
    static final String MAX_COMPLETE_SESSIONS_COUNT_KEY = "max_complete_sessions_count";
    static final String MAX_CUSTOM_EXCEPTION_EVENTS_KEY = "max_custom_exception_events";
    static final String NATIVE_REPORT_UPLOAD_VARIANT_KEY = "native_report_upload_variant";
    static final String NDK_REPORTS_URL_KEY = "ndk_reports_url";
    static final String ORG_ID_KEY = "org_id";
    static final String REPORT_UPLOAD_VARIANT_KEY = "report_upload_variant";
    static final String REPORTS_URL_KEY = "reports_url";
    static final String SESSION_KEY = "session";
    static final String SETTINGS_VERSION_KEY = "settings_version";
    static final String STATUS_KEY = "status";
    static final boolean UPDATE_REQUIRED_DEFAULT = false;
    static final String UPDATE_REQUIRED_KEY = "update_required";
    static final String URL_KEY = "url";

    /**
     * Nothing in this class needs an instance; it only carries constants.
     */
    SettingsKeys() {
    }
}
