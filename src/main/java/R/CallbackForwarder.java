package R;

import com.facebook.O_2;

import java.util.function.Consumer;

/**
 * Forwards each result to the owner's callback when one is set.
 */
class CallbackForwarder implements Consumer<O_2> {
    final AdEventSource adEventSource;

    CallbackForwarder(final AdEventSource adEventSource) {
        this.adEventSource = adEventSource;
    }

    @Override
    public void accept(final O_2 result) {
        if (adEventSource.mCallback != null) {
            adEventSource.mCallback.onResult(result);
        }
    }
}
