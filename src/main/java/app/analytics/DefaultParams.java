/*
 * A HashMap that fills in two fixed string entries when constructed, so each new instance starts
 * with its own mutable copy of them.
 */
package app.analytics;

import java.util.HashMap;

import app.strings.StringDecoder;

final class DefaultParams extends HashMap<String, Object> {

    DefaultParams() {
        this.put(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
        this.put(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
    }

}
