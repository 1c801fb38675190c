/*
 * Graph request callback that ignores the response and calls the OnDone listener, so any completed
 * request, whatever the response holds, reports done.
 */
package evlatix;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class CompletionCallback implements GraphRequest.Callback {
    final ShareCallbacks.OnDone listener;
    final ShareCallbacks holder;

    CompletionCallback(ShareCallbacks holder, ShareCallbacks.OnDone listener) {
        this.listener = listener;
        this.holder = holder;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        listener.onDone();
    }
}
