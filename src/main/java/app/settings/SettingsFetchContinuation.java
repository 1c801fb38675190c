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
    final ListenerCallback callback;

    SettingsFetchContinuation(ListenerCallback listenerCallback) {
        this.callback = listenerCallback;
    }

    @Override
    @NonNull
    public Task<Void> then(@Nullable Void ignored) throws Exception {
        JSONObject settingsJson = this.callback.settingsFetcher.fetchSettings(this.callback.settingsRequest, true);
        if (settingsJson != null) {
            SettingsData parseSettings = this.callback.parserSelector.parseSettings(settingsJson);
            this.callback.settingsCache.writeSettings(parseSettings.getExpiresAtMillis(), settingsJson);
            this.callback.logSettings(settingsJson, "Loaded settings: ");
            ListenerCallback listenerCallback = this.callback;
            listenerCallback.storeInstanceId(listenerCallback.settingsRequest.instanceId);
            this.callback.settings.set(parseSettings);
            ((TaskCompletionSource) this.callback.settingsTaskSource.get()).trySetResult(parseSettings.getSnapshot());
            TaskCompletionSource taskCompletionSource = new TaskCompletionSource<>();
            taskCompletionSource.trySetResult(parseSettings.getSnapshot());
            this.callback.settingsTaskSource.set(taskCompletionSource);
        }
        return Tasks.forResult(null);
    }
}
