package app.stub;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.appsflyer.independent.SdkContext;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps the SDK config the engine hands over (a JSON object) across starts: it is saved when set
 * and read back by init() on the next start, which the getters then answer from.
 */
public class ConfigManager {

    /**
     * Made at class load; config stays empty until init() runs.
     */
    private static final ConfigManager instance = new ConfigManager();
    private static final String PREFS_NAME = "sdk_config";
    private static final String KEY_CONFIG = "config";

    private JSONObject config = new JSONObject();

    public static ConfigManager getInstance() {
        return instance;
    }

    /**
     * A missing, empty or unparsable saved value leaves an empty config, so the getters return
     * defaults instead of throwing.
     */
    public void init() {
        try {
            String saved = getPrefs().getString(KEY_CONFIG, "");
            config = TextUtils.isEmpty(saved) ? new JSONObject() : new JSONObject(saved);
        } catch (Exception e) {
            e.printStackTrace();
            config = new JSONObject();
        }
    }

    /**
     * Stores the text only: the config in memory keeps its old values until the next init(), and
     * invalid JSON is first noticed there.
     */
    public void saveValue(String value) {
        getPrefs().edit().putString(KEY_CONFIG, value).apply();
    }

    public void saveValueIfNotEmpty(String value) {
        if (!TextUtils.isEmpty(value)) {
            saveValue(value);
        }
    }

    public String getChannel() {
        // Without a fallback, a missing key gives "", unlike getAppId, which gives null.
        return config.optString("channel");
    }

    public String getAppId() {
        return config.optString("appId", null);
    }

    public String getCampaign() {
        return config.optString("campaign");
    }

    /**
     * A new map each call; a missing or non-object "extras" gives an empty map, and every value is
     * stored in string form.
     */
    public Map<String, String> getExtras() {
        Map<String, String> extras = new HashMap<>();
        JSONObject json = config.optJSONObject("extras");
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                extras.put(key, json.optString(key));
            }
        }
        return extras;
    }

    private SharedPreferences getPrefs() {
        // SdkContext must hold a context before init() or any save.
        return SdkContext.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
