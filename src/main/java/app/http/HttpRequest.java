package app.http;

import okhttp3.HttpUrl;

/**
 * An HTTP request.
 */
public interface HttpRequest {
    HttpUrl url();
}
