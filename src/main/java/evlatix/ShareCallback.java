/*
 * Share-dialog result callback built by ShareCallbacks that calls the OnDone listener only on
 * success; cancellation and errors make no call, so the listener never learns of them.
 */
package evlatix;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class ShareCallback implements FacebookCallback<Sharer.Result> {
    final ShareCallbacks.OnDone listener;
    final ShareCallbacks holder;

    ShareCallback(ShareCallbacks holder, ShareCallbacks.OnDone listener) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onSuccess(Sharer.Result result) {
        listener.onDone();
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(FacebookException error) {

    }
}
