package app.encoding2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Writes fields to a stream in the protobuf wire format, each under the field number that its
 * descriptor's {@link Tag} gives. With skipDefault set, a zero, false or empty value is left out.
 */
final class ProtobufDataEncoderContext {

    /** The protobuf field number of a field, added to its FieldDescriptor. */
    @interface Tag {
        int value();
    }

    private static final int VARINT = 0;
    private static final int FIXED64 = 1;
    private static final int LENGTH_DELIMITED = 2;
    private static final int FIXED32 = 5;

    private final OutputStream output;

    ProtobufDataEncoderContext(OutputStream output) {
        this.output = output;
    }

    ProtobufDataEncoderContext encode(@NonNull FieldDescriptor field, boolean value, boolean skipDefault)
            throws IOException {
        return encode(field, value ? 1L : 0L, skipDefault);
    }

    ProtobufDataEncoderContext encode(@NonNull FieldDescriptor field, int value, boolean skipDefault)
            throws IOException {
        return encode(field, (long) value, skipDefault);
    }

    ProtobufDataEncoderContext encode(@NonNull FieldDescriptor field, long value, boolean skipDefault)
            throws IOException {
        if (!skipDefault || value != 0) {
            writeKey(field, VARINT);
            writeVarint(value);
        }
        return this;
    }

    ProtobufDataEncoderContext encode(@NonNull FieldDescriptor field, float value, boolean skipDefault)
            throws IOException {
        if (!skipDefault || value != 0) {
            writeKey(field, FIXED32);
            output.write(ByteBuffer.allocate(Float.BYTES).order(ByteOrder.LITTLE_ENDIAN).putFloat(value).array());
        }
        return this;
    }

    ProtobufDataEncoderContext encode(@NonNull FieldDescriptor field, double value, boolean skipDefault)
            throws IOException {
        if (!skipDefault || value != 0) {
            writeKey(field, FIXED64);
            output.write(ByteBuffer.allocate(Double.BYTES).order(ByteOrder.LITTLE_ENDIAN).putDouble(value).array());
        }
        return this;
    }

    ProtobufDataEncoderContext encode(@NonNull FieldDescriptor field, @Nullable String value, boolean skipDefault)
            throws IOException {
        return value == null ? this : encode(field, value.getBytes(StandardCharsets.UTF_8), skipDefault);
    }

    ProtobufDataEncoderContext encode(@NonNull FieldDescriptor field, @NonNull byte[] value, boolean skipDefault)
            throws IOException {
        if (!skipDefault || value.length != 0) {
            writeKey(field, LENGTH_DELIMITED);
            writeVarint(value.length);
            output.write(value);
        }
        return this;
    }

    private void writeKey(FieldDescriptor field, int wireType) throws IOException {
        Tag tag = field.getProperty(Tag.class);
        if (tag == null) {
            throw new EncodingException("Field has no tag: " + field.getName());
        }
        writeVarint(((long) tag.value() << 3) | wireType);
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            output.write((int) (value & 0x7F) | 0x80);
            value >>>= 7;
        }
        output.write((int) value);
    }
}
