/*
 * A HashMap filled at construction with two fixed string entries, which CrashReporter.init logs as
 * one event's parameters.
 */
package app.analytics;

import strings.StringDecoder;

final class DefaultParamsMap extends java.util.HashMap<String, Object> {
    DefaultParamsMap() {
        put(StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""));
        put(StringDecoder.decode(new byte[] {}, ""),
                StringDecoder.decode(new byte[] {}, ""));
    }
}
