/*
 * Holds one string constant, decoded the first time the class is initialised.
 */
package app.analytics;

import strings.StringDecoder;

public class SdkKeys {
    public static final String KEY = StringDecoder.decode(new byte[] {}, "");
}
