/*
 * Exposes settings both directly and as a task completing with a snapshot.
 */
package app.settings;

import com.google.android.gms.tasks.Task;

import app.settings.model.AppSettings;
import app.settings.model.SettingsSnapshot;

public interface SettingsProvider {
    AppSettings getSettings();

    Task<SettingsSnapshot> getSettingsAsync();
}
