/*
 * Holds one report key whose literal is replaced by StringDecoder output at class load.
 */
package app.core;

import decoder.StringDecoder;

public class ReportKeys {
    public static String reportErrorKey = "KEY_REPORT_ERROR";
    
    static {
        reportErrorKey = StringDecoder.decode(new byte[]{}, "");
    }
}
