package app.settings;

import androidx.annotation.Nullable;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the last settings response in a file, with the time it expires.
 */
class SettingsCache {
    private final File file;

    SettingsCache(File file) {
        this.file = file;
    }

    @Nullable
    JSONObject readCachedSettings() throws IOException, JSONException {
        if (!file.exists()) {
            return null;
        }
        byte[] bytes = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(bytes);
        }
        return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
    }

    void writeSettings(long expiresAtMillis, JSONObject settingsJson) throws IOException, JSONException {
        settingsJson.put(SettingsKeys.EXPIRES_AT_KEY, expiresAtMillis);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(settingsJson.toString().getBytes(StandardCharsets.UTF_8));
        }
    }
}
