package R;

import com.facebook.GraphResponse;

import java.util.function.Consumer;

/**
 * Forwards each result to the owner's callback when one is set.
 */
class CallbackForwarder implements Consumer<GraphResponse> {
    final AdEventSource adEventSource;

    CallbackForwarder(final AdEventSource adEventSource) {
        this.adEventSource = adEventSource;
    }

    @Override
    public void accept(final GraphResponse result) {
        if (adEventSource.mCallback != null) {
            adEventSource.mCallback.onResult(result);
        }
    }
}
