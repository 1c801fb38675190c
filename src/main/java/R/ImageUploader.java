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

    public static void uploadImage(final String appId,
            final String userToken,
            final Bitmap image,
            final int category,
            @Nullable final String identifier,
            final GraphRequest.Callback callback) throws FileNotFoundException {

        PostEventTask task = new PostEventTask(appId, userToken, category, identifier, callback);
        Uploader.upload("A2U Image", image, getParameters(), task);
    }

    private static Bundle getParameters() {
        Bundle parameters = new Bundle();
        parameters.putString("upload_source", "");
        return parameters;
    }

    public static void uploadImage(final String appId,
            final String userToken,
            final File file,
            final int category,
            @Nullable final String identifier,
            final GraphRequest.Callback callback) throws FileNotFoundException {

        PostEventTask task = new PostEventTask(appId, userToken, category, identifier, callback);
        Uploader.upload("A2U Image", file, getParameters(), task);
    }

    public static void uploadImage(final String appId,
            final String userToken,
            final Uri imageUri,
            final int category,
            @Nullable final String identifier,
            final GraphRequest.Callback callback) throws FileNotFoundException {

        PostEventTask task = new PostEventTask(appId, userToken, category, identifier, callback);
        Uploader.upload("A2U Image", imageUri, getParameters(), task);
    }
}
