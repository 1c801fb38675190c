package B;

/** Hidden-string helper under another name; see {@link strings.StringDecoder}. */
public final class a_2 {
    private a_2() {
    }

    public static String e(byte[] data, String key) {
        return strings.StringDecoder.decode(data, key);
    }
}
