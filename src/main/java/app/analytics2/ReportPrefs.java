/*
 * Reads reporter settings through SystemUtils under decoded keys. The app key and uid default to
 * "", and the session time defaults to -1, which EventReporter treats as not set.
 */
package app.analytics2;

import strings.StringDecoder;

public class ReportPrefs {

	public static String getAppKey() {
		return SystemUtils.getString(AppContext.getContext(),
				StringDecoder.decode(new byte[] {}, ""), "");
	}

	public static long getSessionTime() {
		return SystemUtils.getLong(AppContext.getContext(),
				StringDecoder.decode(new byte[] {}, ""), -1L);
	}

	public static String getUid() {
		return SystemUtils.getString(AppContext.getContext(),
				StringDecoder.decode(new byte[] {}, ""), "");
	}
}
