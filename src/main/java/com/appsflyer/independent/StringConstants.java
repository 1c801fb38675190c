/*
 * Holds one shared string constant, computed once at class load.
 */
package com.appsflyer.independent;

import decoder.StringDecoder;

public class StringConstants {
    public static final String emptyValue = StringDecoder.decode(new byte[]{}, "");
}
