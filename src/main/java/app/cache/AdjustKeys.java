/*
 * Holds three string keys as constants, each decoded once when the class is first loaded.
 */
package app.cache;

import app.strings.StringDecoder;

public class AdjustKeys {
    public static final String NETWORK_KEY;
    public static final String NO_ORGANIC_NETWORK_KEY;
    public static final String ATTRIBUTION_TIME_KEY;

    static {
        NO_ORGANIC_NETWORK_KEY = StringDecoder.d(new byte[]{}, "");
        NETWORK_KEY = StringDecoder.d(new byte[]{}, "");
        ATTRIBUTION_TIME_KEY = StringDecoder.d(new byte[]{}, "");
    }
}
