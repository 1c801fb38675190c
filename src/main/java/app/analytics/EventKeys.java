/*
 * Holds one string constant, decoded once when the class is first initialised.
 */
package app.analytics;

import strings.StringDecoder;

public class EventKeys {

    public static final String KEY = StringDecoder.decode(new byte[] {}, "");
}
