package B;

/** Hidden-string helper under another name; see {@link strings.StringDecoder}. */
public final class StringDecoder {
    private StringDecoder() {
    }

    /**
     * Same result as strings.StringDecoder.decode for the same arguments; this class adds nothing
     * of its own.
     */
    public static String e(byte[] data, String key) {
        return strings.StringDecoder.decode(data, key);
    }
}
