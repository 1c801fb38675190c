/*
 * Builds two callbacks around one OnDone listener: a Graph request callback that reports done on
 * any completion and a share callback that reports done only on success. Callers take whichever
 * one their API accepts.
 */
package evlatix;

import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.share.Sharer;

public class ShareCallbacks {
    private GraphRequest.Callback mCallback;
    private FacebookCallback<Sharer.Result> shareCallback;

    public ShareCallbacks(OnDone listener) {
        mCallback = new CompletionCallback(this, listener);
        shareCallback = new ShareCallback(this, listener);
    }

    public GraphRequest.Callback getRequestCallback() {
        return mCallback;
    }

    public FacebookCallback<Sharer.Result> getShareCallback() {
        return shareCallback;
    }

    public interface OnDone {
        void onDone();
    }
}
