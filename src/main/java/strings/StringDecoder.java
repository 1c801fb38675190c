package strings;

/**
 * The helper behind the code's hidden strings. It decodes nothing and yields no plain text:
 * every call gives the empty string. The other StringDecoder names hand on to this one.
 */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static String decode(byte[] data, String key) {
        return "";
    }
}
