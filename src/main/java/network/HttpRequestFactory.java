package network;

import java.util.Map;

/**
 * Makes the HTTP requests of the SDK.
 */
public class HttpRequestFactory {

    public HttpGetRequest buildHttpGetRequest(String url, Map<String, String> queryParams) {
        return new HttpGetRequest(url, queryParams);
    }
}
