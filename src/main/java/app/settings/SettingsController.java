package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.settings.model.AppSettings;
import app.settings.model.SettingsData;
import app.settings.model.SettingsSnapshot;

import clock.Clock;
import clock.SystemClock;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import logging.Logger;

import org.json.JSONObject;

import settings.SettingsSource;

import settingsdata.SettingsRequest;

/**
 * Loads the remote settings: from the cache while they are valid and belong to the same app
 * instance, else from the server, then caches them.
 */
public class SettingsController implements SettingsProvider {
    /**
     * Preferences file that holds the instance id the cached settings belong to.
     */
    private static final String PREFS_NAME = "app.settings";
    private static final String INSTANCE_ID_KEY = "existing_instance_identifier";
    private static final String CACHE_FILE_NAME = "settings.json";

    private final Context context;
    private final Clock clock;
    private final Logger logger = Logger.getLogger();
    final SettingsRequest settingsRequest;
    final SettingsSource settingsFetcher;
    final SettingsParserSelector parserSelector;
    final SettingsCache settingsCache;
    /**
     * Last settings loaded; null until a load succeeds, so getSettings() returns null before then.
     */
    final AtomicReference<SettingsData> settings = new AtomicReference<>();
    /**
     * Made up front so getSettingsAsync() callers can wait before any load; trySetResult completes
     * it at most once, so later loads do not change what waiters get.
     */
    final AtomicReference<TaskCompletionSource<SettingsSnapshot>> settingsTaskSource =
            new AtomicReference<>(new TaskCompletionSource<>());

    public SettingsController(Context context, SettingsRequest settingsRequest, SettingsSource settingsFetcher) {
        this.context = context;
        this.settingsRequest = settingsRequest;
        this.settingsFetcher = settingsFetcher;
        this.clock = SystemClock.getInstance();
        this.parserSelector = new SettingsParserSelector(clock);
        this.settingsCache = new SettingsCache(new File(context.getFilesDir(), CACHE_FILE_NAME));
    }

    /** Loads the settings as the policy allows; the fetch, if one is needed, runs on the executor. */
    public Task<Void> loadSettingsData(CachePolicy cachePolicy, Executor executor) {
        // The cache is read only when the stored instance id equals the request's;
        // TextUtils.equals counts two nulls as equal, so a missing id on both sides still allows
        // the cache.
        if (TextUtils.equals(settingsRequest.instanceId, getPrefs().getString(INSTANCE_ID_KEY, null))) {
            SettingsData cached = readCachedSettings(cachePolicy);
            if (cached != null) {
                // Set before the task completes, so a waiter woken by the task already finds
                // getSettings() filled.
                settings.set(cached);
                settingsTaskSource.get().trySetResult(cached.getSnapshot());
                return Tasks.forResult(null);
            }
        }
        // Chaining on an already finished task only moves the fetch onto the executor.
        return Tasks.<Void>forResult(null).onSuccessTask(executor, new SettingsFetchContinuation(this));
    }

    @Nullable
    private SettingsData readCachedSettings(CachePolicy cachePolicy) {
        // This policy never touches the cache file.
        if (cachePolicy == CachePolicy.SKIP_CACHE_LOOKUP) {
            return null;
        }
        try {
            JSONObject json = settingsCache.readCachedSettings();
            if (json == null) {
                return null;
            }
            SettingsData data = parserSelector.parseSettings(json);
            // Expiry strictly before now discards the cache; an expiry equal to now still counts
            // as valid.
            if (cachePolicy != CachePolicy.IGNORE_CACHE_EXPIRATION
                    && data.getExpiresAtMillis() < clock.currentTimeMillis()) {
                logger.v("Cached settings have expired.");
                return null;
            }
            logSettings(json, "Loaded cached settings: ");
            return data;
        } catch (Exception e) {
            logger.e("Failed to get cached settings", e);
            return null;
        }
    }

    void logSettings(JSONObject json, String message) {
        logger.d(message + json.toString());
    }

    /**
     * apply() writes to disk in the background; readers of these preferences see the new id at
     * once.
     */
    void storeInstanceId(String instanceId) {
        getPrefs().edit().putString(INSTANCE_ID_KEY, instanceId).apply();
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    @Nullable
    public AppSettings getSettings() {
        SettingsData data = settings.get();
        return data == null ? null : data.appSettings;
    }

    /**
     * Completes with the first snapshot set on the source; it does not change if settings are
     * loaded again.
     */
    @Override
    public Task<SettingsSnapshot> getSettingsAsync() {
        return settingsTaskSource.get().getTask();
    }
}
