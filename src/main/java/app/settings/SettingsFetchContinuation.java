/*
 * After an earlier task succeeds, fetches settings through the controller, reading and writing its
 * fields directly. Returned JSON is parsed, cached with its expiry, logged, and published as the
 * current settings, and the controller also records the request's instance id. A null fetch
 * changes nothing, and the returned task always completes with null.
 */
package app.settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import app.settings.model.SettingsData;

import org.json.JSONObject;

class SettingsFetchContinuation implements SuccessContinuation<Void, Void> {
    final SettingsController controller;

    SettingsFetchContinuation(SettingsController controller) {
        this.controller = controller;
    }

    @Override
    @NonNull
    public Task<Void> then(@Nullable Void ignored) throws Exception {
        JSONObject settingsJson = this.controller.settingsFetcher.fetchSettings(this.controller.settingsRequest, true);
        if (settingsJson != null) {
            SettingsData settingsData = this.controller.parserSelector.parseSettings(settingsJson);
            this.controller.settingsCache.writeSettings(settingsData.getExpiresAtMillis(), settingsJson);
            this.controller.logSettings(settingsJson, "Loaded settings: ");
            this.controller.storeInstanceId(this.controller.settingsRequest.instanceId);
            this.controller.settings.set(settingsData);
            // Completes the source that earlier callers may be waiting on, then swaps in a new,
            // already-completed source so later callers get this snapshot at once.
            this.controller.settingsTaskSource.get().trySetResult(settingsData.getSnapshot());
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.trySetResult(settingsData.getSnapshot());
            this.controller.settingsTaskSource.set(taskCompletionSource);
        }
        return Tasks.forResult(null);
    }
}
