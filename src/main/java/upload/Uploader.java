package upload;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.GraphRequest;
import com.facebook.gamingservices.internal.GamingMediaUploader;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Uploads an image to the gaming services as the current user; the callback gets the result.
 */
public final class Uploader {

    private Uploader() {
    }

    public static void upload(String caption, Bitmap image, @Nullable Bundle params,
            @Nullable GraphRequest.Callback callback) {
        GamingMediaUploader.uploadToGamingServices(caption, image, params, callback);
    }

    public static void upload(String caption, File image, @Nullable Bundle params,
            @Nullable GraphRequest.Callback callback) throws FileNotFoundException {
        GamingMediaUploader.uploadToGamingServices(caption, image, params, callback);
    }

    public static void upload(String caption, Uri image, @Nullable Bundle params,
            @Nullable GraphRequest.Callback callback) throws FileNotFoundException {
        GamingMediaUploader.uploadToGamingServices(caption, image, params, callback);
    }
}
