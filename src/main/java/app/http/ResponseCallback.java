package app.http;

import java.io.IOException;

/**
 * Receives the outcome of an {@link HttpCall}.
 */
public interface ResponseCallback {
    void onResponse(HttpCall call, HttpResponse response);

    void onFailure(HttpCall call, IOException e);
}
