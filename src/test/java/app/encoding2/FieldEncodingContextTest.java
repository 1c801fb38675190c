package app.encoding2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.ByteArrayOutputStream;
import java.lang.annotation.Annotation;

import org.junit.Test;

/** Each value goes out in the protobuf wire format under its field's tag. */
public class FieldEncodingContextTest {

    private static FieldDescriptor field(String name, int number) {
        return FieldDescriptor.builder(name).withProperty(new ProtobufDataEncoderContext.Tag() {
            @Override
            public int value() {
                return number;
            }

            @Override
            public Class<? extends Annotation> annotationType() {
                return ProtobufDataEncoderContext.Tag.class;
            }
        }).build();
    }

    private static byte[] bytes(int... values) {
        byte[] bytes = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            bytes[i] = (byte) values[i];
        }
        return bytes;
    }

    @Test
    public void writesEachValueUnderItsTag() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        FieldEncodingContext context = new FieldEncodingContext(new ProtobufDataEncoderContext(out));
        FieldDescriptor id = field("id", 1);
        assertEquals(1, id.getProperty(ProtobufDataEncoderContext.Tag.class).value());

        context.prepareField(id, false);
        context.add(150);
        context.prepareField(field("name", 2), false);
        context.add("testing");
        context.prepareField(field("on", 3), false);
        context.add(true);
        context.prepareField(field("f", 4), false);
        context.add(1.5f);
        context.prepareField(field("d", 5), false);
        context.add(1.0);
        context.prepareField(field("big", 6), false);
        context.add(-1L);
        context.prepareField(field("raw", 7), false);
        context.add(new byte[] {1, 2});
        context.prepareField(field("skipped", 8), true);
        context.add(0);

        assertArrayEquals(bytes(0x08, 0x96, 0x01,
                0x12, 7, 't', 'e', 's', 't', 'i', 'n', 'g',
                0x18, 1,
                0x25, 0, 0, 0xc0, 0x3f,
                0x29, 0, 0, 0, 0, 0, 0, 0xf0, 0x3f,
                0x30, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0xff, 0x01,
                0x3a, 2, 1, 2), out.toByteArray());
    }

    @Test
    public void refusesASecondValueAndAFieldWithoutTag() throws Exception {
        FieldEncodingContext context = new FieldEncodingContext(new ProtobufDataEncoderContext(new ByteArrayOutputStream()));
        context.prepareField(field("id", 1), false);
        context.add(1);
        assertThrows(EncodingException.class, () -> context.add(2));

        context.prepareField(FieldDescriptor.of("plain"), false);
        assertThrows(EncodingException.class, () -> context.add("x"));
    }
}
