/*
 * Holds a shared string constant, decoded once when the class loads, and an integer default of 1.
 */
package app.analytics;

import app.strings.StringDecoder;

public class ConstantKeys {

    public static final String encodedStringQc = StringDecoder.d(new byte[]{}, "");

    public static final int defaultIntValue = 1;

}
