/*
 * Forwards each completed Graph response unchanged to the OnCompleted listener supplied by
 * CallbackHolder.
 */
package evlatix;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

class ListenerCallback implements GraphRequest.Callback {
    final CallbackHolder.OnCompleted listener;
    final CallbackHolder holder;

    ListenerCallback(CallbackHolder holder, CallbackHolder.OnCompleted listener) {
        this.listener = listener;
        this.holder  = holder;
    }

    @Override
    public void onCompleted(GraphResponse response) {
        listener.onCompleted(response);
    }
}
