/*
 * Groups string constants that StringDecoder decodes in the static initialiser, so the decoding
 * runs once, when the class is first used. There are six single values and a three-element array,
 * all read by other code through these public fields.
 */
package app.analytics;

import app.strings.StringDecoder;

public class EncodedStrings {

    public static final String encodedStringH = StringDecoder.d(new byte[]{}, "");
    public static final String encodedStringI = StringDecoder.d(new byte[]{}, "");
    public static final String encodedStringJ = StringDecoder.d(new byte[0], "");
    public static final String encodedStringK = StringDecoder.d(new byte[]{}, "");
    public static final String encodedStringM = StringDecoder.d(new byte[]{}, "");
    public static final String encodedStringN = StringDecoder.d(new byte[]{}, "");
    /**
     * Each element is decoded separately, in the order listed.
     */
    public static final String[] encodedStringArray = new String[]{
            StringDecoder.d(new byte[]{}, ""),
            StringDecoder.d(new byte[]{}, ""),
            StringDecoder.d(new byte[]{}, "")
    };

}
