/*
 * Lets a value encoder write exactly one value for one field into a shared protobuf object
 * context. A caller first calls prepareField to set the field descriptor and skip-default flag and
 * to clear the written flag. Each add overload then marks the context as written and passes the
 * value, field and flag to the matching encode method of the object context. A second add before
 * the next prepareField throws EncodingException, so one instance can be reused field after field.
 */
package app.encoding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;

class FieldEncodingContext implements ValueEncoderContext {

    /**
     * Set by the first add after prepareField, and blocks any further value for the same field.
     */
    private boolean valueWritten = false;

    private FieldDescriptor field;

    private boolean skipDefault = false;

    private final ProtobufDataEncoderContext objectContext;

    FieldEncodingContext(ProtobufDataEncoderContext objectContext) {
        this.objectContext = objectContext;
    }

    /**
     * Throws on a second add for the current field; otherwise records that the one allowed value
     * has now been written.
     */
    private void checkNotWritten() {
        if (valueWritten) {
            throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
        } else {
            valueWritten = true;
        }
    }

    @NonNull
    @Override
    public ValueEncoderContext add(boolean value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, skipDefault);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(@Nullable String value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, skipDefault);
        return this;
    }

    /**
     * Must run before each field's add, because resetting valueWritten here is what lets the same
     * instance serve the next field.
     */
    void prepareField(FieldDescriptor field, boolean skipDefault) {
        valueWritten = false;
        this.field = field;
        this.skipDefault = skipDefault;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(@NonNull byte[] value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, skipDefault);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(float value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, skipDefault);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(double value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, skipDefault);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(int value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, skipDefault);
        return this;
    }

    @NonNull
    @Override
    public ValueEncoderContext add(long value) throws IOException {
        checkNotWritten();
        objectContext.encode(field, value, skipDefault);
        return this;
    }
}
