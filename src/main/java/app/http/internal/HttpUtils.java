package app.http.internal;

import java.io.Closeable;
import java.io.IOException;

public final class HttpUtils {

    private HttpUtils() {
    }

    /** Closes the resource, ignoring an IOException. */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
