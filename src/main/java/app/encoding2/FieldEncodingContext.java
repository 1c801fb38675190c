package app.encoding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;

import java.io.IOException;

class FieldEncodingContext implements com.google.firebase.encoders.h_2 {

    private boolean valueWritten = false;

    private com.google.firebase.encoders.FieldDescriptor field;

    private boolean flagged = false;

    private final DefaultRewardedAd objectContext;

    FieldEncodingContext(DefaultRewardedAd objectContext) {
        this.objectContext = objectContext;
    }

    private void checkNotWritten() {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            valueWritten = true;
        }
    }

    @NonNull
    @Override
    public com.google.firebase.encoders.h_2 C(boolean value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, flagged);
        return this;
    }

    @NonNull
    @Override
    public com.google.firebase.encoders.h_2 add(@Nullable String value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, flagged);
        return this;
    }

    void prepareField(com.google.firebase.encoders.FieldDescriptor field, boolean flagged) {
        valueWritten = false;
        this.field = field;
        this.flagged = flagged;
    }

    @NonNull
    @Override
    public com.google.firebase.encoders.h_2 g(@NonNull byte[] value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, flagged);
        return this;
    }

    @NonNull
    @Override
    public com.google.firebase.encoders.h_2 m(float value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, flagged);
        return this;
    }

    @NonNull
    @Override
    public com.google.firebase.encoders.h_2 add(double value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, flagged);
        return this;
    }

    @NonNull
    @Override
    public com.google.firebase.encoders.h_2 add(int value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, flagged);
        return this;
    }

    @NonNull
    @Override
    public com.google.firebase.encoders.h_2 add(long value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, flagged);
        return this;
    }
}
