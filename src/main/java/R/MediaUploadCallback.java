package R;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

/**
 * Runs when an image upload completes: schedules the app-to-user notification with the uploaded
 * media, whose result goes to the callback. A failed upload goes to the callback as it is.
 */
class MediaUploadCallback implements GraphRequest.Callback {
    /**
     * Each field is captured at construction and reused unchanged in the follow-up request.
     */
    private final String title;
    private final String body;
    private final int timeInterval;
    @Nullable private final String payload;
    private final GraphRequest.Callback callback;

    MediaUploadCallback(String title, String body, int timeInterval, @Nullable String payload,
            GraphRequest.Callback callback) {
        this.title = title;
        this.body = body;
        this.timeInterval = timeInterval;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * The callback receives exactly one response: either the failed upload, or the result of the
     * schedule request.
     */
    @Override
    public void onCompleted(GraphResponse response) {
        // On an upload error, the schedule request is never sent and the upload response goes to
        // the callback unchanged.
        if (response.getError() != null) {
            callback.onCompleted(response);
            return;
        }

        Bundle parameters = new Bundle();
        parameters.putString("title", title);
        parameters.putString("body", body);
        parameters.putInt("time_interval", timeInterval);
        // The payload parameter is left out entirely when null, not sent as an empty value.
        if (payload != null) {
            parameters.putString("payload", payload);
        }
        // optString gives an empty string when the upload result has no "id", and that empty value
        // is still sent.
        parameters.putString("media_id", response.getJSONObject().optString("id"));
        // The token is read when the upload completes, not when this object was built.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me/schedule_gaming_app_to_user_update",
                parameters, HttpMethod.POST, callback).executeAsync();
    }
}
