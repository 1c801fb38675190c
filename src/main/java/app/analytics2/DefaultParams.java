/*
 * A HashMap whose constructor seeds two decoded key–value entries; if both keys decode alike, the
 * second put replaces the first.
 */
package app.analytics2;

import java.util.HashMap;

import codec.StringDecoder;

final class DefaultParams extends HashMap<String, Object> {

	DefaultParams() {
		put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
		put(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
	}

}
