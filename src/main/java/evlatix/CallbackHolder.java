/*
 * Wraps an OnCompleted listener in a ListenerCallback, so a caller can hand getCallback() to a
 * Graph request and receive the raw response.
 */
package evlatix;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public class CallbackHolder {
    private GraphRequest.Callback mCallback;

    public CallbackHolder(OnCompleted listener) {
        mCallback = new ListenerCallback(this, listener);
    }

    public GraphRequest.Callback getCallback() {
        return mCallback;
    }

    public interface OnCompleted {
        void onCompleted(GraphResponse response);
    }
}
