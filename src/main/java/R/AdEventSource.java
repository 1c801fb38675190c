package R;

import androidx.annotation.Nullable;

import com.facebook.GraphResponse;

/**
 * A source of Graph results; a {@link CallbackForwarder} hands each one to the callback set here.
 */
public class AdEventSource {
    /**
     * May be null. Anything that reads it has to check before calling onResult.
     */
    @Nullable Callback mCallback;

    /**
     * The callback is stored as given; a null callback is accepted.
     */
    public AdEventSource(@Nullable Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onResult(GraphResponse response);
    }
}
