package R;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.GraphRequest;

import upload.Uploader;

import java.io.File;
import java.io.FileNotFoundException;

public abstract class ImageUploader {

    public static void uploadImage(final String title,
            final String body,
            final Bitmap image,
            final int timeInterval,
            @Nullable final String payload,
            final GraphRequest.Callback callback) throws FileNotFoundException {

        MediaUploadCallback uploadCallback = new MediaUploadCallback(title, body, timeInterval, payload, callback);
        Uploader.upload("A2U Image", image, getParameters(), uploadCallback);
    }

    private static Bundle getParameters() {
        Bundle parameters = new Bundle();
        parameters.putString("upload_source", "");
        return parameters;
    }

    public static void uploadImage(final String title,
            final String body,
            final File file,
            final int timeInterval,
            @Nullable final String payload,
            final GraphRequest.Callback callback) throws FileNotFoundException {

        MediaUploadCallback uploadCallback = new MediaUploadCallback(title, body, timeInterval, payload, callback);
        Uploader.upload("A2U Image", file, getParameters(), uploadCallback);
    }

    public static void uploadImage(final String title,
            final String body,
            final Uri imageUri,
            final int timeInterval,
            @Nullable final String payload,
            final GraphRequest.Callback callback) throws FileNotFoundException {

        MediaUploadCallback uploadCallback = new MediaUploadCallback(title, body, timeInterval, payload, callback);
        Uploader.upload("A2U Image", imageUri, getParameters(), uploadCallback);
    }
}
