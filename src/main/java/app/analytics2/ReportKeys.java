/*
 * Holds public string constants, each produced once when the class loads by StringDecoder.decode.
 * Their values stay fixed for the life of the process.
 */
package app.analytics2;

import strings.StringDecoder;

public class ReportKeys {

	public static final String URL_PREFIX_KEY = StringDecoder.decode(new byte[] {}, "");
	public static final String KEY_UID = StringDecoder.decode(new byte[] {}, "");
	public static final String MSG_ID_KEY = StringDecoder.decode(new byte[] {}, "");
	public static final String WSS_URL_KEY = StringDecoder.decode(new byte[] {}, "");
	public static final String EMPTY_KEY = StringDecoder.decode(new byte[] {},
			"");
	public static final String APP_PAUSE_TIME_KEY = StringDecoder.decode(
			new byte[] {}, "");
	public static final String MM2_UID_LONG_KEY = StringDecoder.decode(new byte[] {}, "");
	public static final String MM2_UID_TOKEN_KEY = StringDecoder.decode(new byte[] {}, "");
	public static final String MM2_WSS_URL_PREFIX_KEY = StringDecoder
			.decode(new byte[] {}, "");

	public static final String IDFA_KEY = StringDecoder.decode(new byte[] {}, "");

}
