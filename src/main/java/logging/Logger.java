package logging;

import android.util.Log;

/**
 * Writes the SDK's messages to the Android log under one tag.
 */
public class Logger {
    private static final Logger DEFAULT_LOGGER = new Logger("Settings");

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger() {
        return DEFAULT_LOGGER;
    }

    public void v(String text) {
        Log.v(tag, text);
    }

    public void d(String text) {
        Log.d(tag, text);
    }

    public void w(String text) {
        Log.w(tag, text);
    }

    public void w(String text, Throwable throwable) {
        Log.w(tag, text, throwable);
    }

    public void e(String text) {
        Log.e(tag, text);
    }

    public void e(String text, Throwable throwable) {
        Log.e(tag, text, throwable);
    }
}
