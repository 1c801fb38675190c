/*
 * Builds a two-entry HashMap that holds a name and a value under fixed keys, and also keeps both
 * in final fields.
 */
package app.analytics;

import strings.StringDecoder;

final class ParamMap extends java.util.HashMap<String, Object> {
    final String name;
    final String value;

    ParamMap(String name, String value) {
        this.name = name;
        this.value = value;
        put(StringDecoder.decode(new byte[] {}, ""),
                name);
        put(StringDecoder.decode(new byte[] {}, ""),
                value);
    }
}
