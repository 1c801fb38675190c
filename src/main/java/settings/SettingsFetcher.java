/*
 * Fetches a settings JSON object over HTTP GET. fetchSettings builds query parameters and headers
 * from a SettingsRequest and executes the request through the injected factory, and parseResponse
 * turns a body with status 200 to 203 into a JSONObject. I/O errors, other status codes and bodies
 * that are not valid JSON are logged and give null. The url, factory and logger are fixed at
 * construction.
 */
package settings;

import android.text.TextUtils;

import core.SdkVersion;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import logging.Logger;

import network.HttpGetRequest;
import network.HttpRequestFactory;
import network.HttpResponse;

import org.json.JSONObject;

import settingsdata.SettingsRequest;

public class SettingsFetcher implements SettingsSource {

    /**
     * Header and query-parameter names used when building the request; a header whose value is
     * null is left out by addHeader.
     */
    static final String GOOGLE_APP_ID_HEADER = "X-CRASHLYTICS-GOOGLE-APP-ID";
    static final String CLIENT_TYPE_HEADER = "X-CRASHLYTICS-API-CLIENT-TYPE";
    static final String CLIENT_VERSION_HEADER = "X-CRASHLYTICS-API-CLIENT-VERSION";
    static final String USER_AGENT_HEADER = "User-Agent";
    static final String ACCEPT_HEADER = "Accept";
    static final String USER_AGENT_PREFIX = "Crashlytics Android SDK/";
    static final String JSON_CONTENT_TYPE = "application/json";
    static final String PLATFORM_ANDROID = "android";
    static final String BUILD_VERSION_KEY = "build_version";
    static final String DISPLAY_VERSION_KEY = "display_version";
    static final String INSTANCE_KEY = "instance";
    static final String SOURCE_KEY = "source";

    static final String DEVICE_MODEL_HEADER = "X-CRASHLYTICS-DEVICE-MODEL";
    static final String OS_BUILD_VERSION_HEADER = "X-CRASHLYTICS-OS-BUILD-VERSION";
    static final String OS_DISPLAY_VERSION_HEADER = "X-CRASHLYTICS-OS-DISPLAY-VERSION";
    static final String INSTALLATION_ID_HEADER = "X-CRASHLYTICS-INSTALLATION-ID";

    private final Logger logger;
    private final HttpRequestFactory requestFactory;
    private final String url;

    /**
     * Uses the shared default logger; the package-private constructor takes an explicit one.
     */
    public SettingsFetcher(String url, HttpRequestFactory requestFactory) {
        this(url, requestFactory, Logger
                .getLogger());
    }

    /**
     * Returns null instead of throwing when the body is not valid JSON, and logs both the url and
     * the raw body.
     */
    private JSONObject parseSettings(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch(Exception e) {
            logger.w("Failed to parse settings JSON from " + url, e);
            logger.w("Settings response " + body);
            json = null;
        }

        return json;
    }

    /**
     * Overridable step that creates the GET request from the url and query map, with a User-Agent
     * made of the prefix followed by the SDK version.
     */
    protected HttpGetRequest createRequest(Map<String, String> queryParams) {
        return requestFactory.buildHttpGetRequest(url, queryParams)
                .header(USER_AGENT_HEADER, USER_AGENT_PREFIX + SdkVersion.getVersion())
                .header("X-CRASHLYTICS-DEVELOPER-TOKEN", "");
    }

    @Override
    public JSONObject fetchSettings(SettingsRequest settingsData, boolean develop) {
        if(!develop) {
            throw new RuntimeException("An invalid data collection token was used.");
        }

        JSONObject json = null;

        try {
            Map<String, String> queryParams = buildQueryParams(settingsData);
            HttpGetRequest request = createRequest(queryParams);
            addHeaders(request, settingsData);

            logger.d("Requesting settings from " + url);
            logger.v("Settings query params were: " + queryParams);

            json = parseResponse(request.execute());

        } catch(IOException e) {
            logger.e("Settings request failed.", e);
        }

        return json;
    }

    /**
     * Only the url is checked here; requestFactory and logger are stored without a null check.
     */
    SettingsFetcher(String url, HttpRequestFactory requestFactory, Logger logger) {
        if(url == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.logger = logger;
        this.requestFactory = requestFactory;
        this.url = url;
    }

    /**
     * Only status codes 200 to 203 count as success; 204 or 304, for example, is logged as a
     * failure and gives null even when a body is present.
     */
    JSONObject parseResponse(HttpResponse response) {
        JSONObject json = null;

        int code = response.code();
        logger.v("Settings response code was: " + code);

        if(isSuccessCode(code)) {
            json = parseSettings(response.body());
        } else {
            logger.e("Settings request failed; (status: " + code + ") from " + url);
        }

        return json;
    }

    /**
     * build_version, display_version and source are always put, even when the first two are null;
     * source becomes decimal text, so 3 gives "3". The instance parameter is added only when
     * non-empty, so null and "" both leave it out.
     */
    private Map<String, String> buildQueryParams(SettingsRequest settingsData) {
        Map<String, String> queryParams = new HashMap<String, String>();

        queryParams.put(BUILD_VERSION_KEY, settingsData.buildVersion);
        queryParams.put(DISPLAY_VERSION_KEY, settingsData.displayVersion);
        queryParams.put(SOURCE_KEY, Integer.toString(settingsData.source));
        String instanceId = settingsData.instanceId;
        if(!TextUtils.isEmpty(instanceId)) {
            queryParams.put(INSTANCE_KEY, instanceId);
        }

        return queryParams;
    }

    /**
     * Each header goes through addHeader, so null fields of the request data are omitted rather
     * than sent; installIdProvider must be non-null because it is called unconditionally.
     */
    private HttpGetRequest addHeaders(HttpGetRequest request, SettingsRequest settingsData) {
        addHeader(request, GOOGLE_APP_ID_HEADER, settingsData.googleAppId);
        addHeader(request, CLIENT_TYPE_HEADER, PLATFORM_ANDROID);
        addHeader(request, CLIENT_VERSION_HEADER, SdkVersion.getVersion());
        addHeader(request, ACCEPT_HEADER, JSON_CONTENT_TYPE);

        addHeader(request, DEVICE_MODEL_HEADER, settingsData.deviceModel);
        addHeader(request, OS_BUILD_VERSION_HEADER, settingsData.osBuildVersion);
        addHeader(request, OS_DISPLAY_VERSION_HEADER, settingsData.osDisplayVersion);
        addHeader(request, INSTALLATION_ID_HEADER, settingsData.installIdProvider.getInstallId());

        return request;
    }

    private void addHeader(HttpGetRequest request, String header, String value) {
        if(value != null) {
            request.header(header, value);
        }
    }

    boolean isSuccessCode(int code) {
        return (code == 200 || code == 201 || code == 202 || code == 203);
    }
}
