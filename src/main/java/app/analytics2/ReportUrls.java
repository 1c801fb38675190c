/*
 * Holds decoded path constants and a process-wide uid. isDefaultUid compares the current uid with
 * defaultUid through TextUtils.equals, which also treats two nulls as equal.
 */
package app.analytics2;

import android.text.TextUtils;

import strings.StringDecoder;

public class ReportUrls {

	public static final String REPORT_EVENTS_PATH = StringDecoder.decode(
			new byte[] {}, "");
	public static final int VERSION = 1;
	public static final String MSG_ID_PATH = StringDecoder.decode(new byte[] {}, "");
	public static final String USER_MSG_ID_PATH = StringDecoder.decode(new byte[] {}, "");
	public static final String USER_REPORT_PATH = StringDecoder.decode(new byte[] {}, "");
	/**
	 * Public and not final, so other code can replace the value that isDefaultUid compares
	 * against.
	 */
	public static String defaultUid = StringDecoder.decode(new byte[] {}, "");

	public static final String EMPTY = StringDecoder.decode(new byte[] {}, "");

	/**
	 * Starts as "" and is changed only through setUid.
	 */
	private static String uid = "";

	public static String getUid() {
		return uid;
	}


	public static boolean isDefaultUid() {
		String uid = getUid();
		return TextUtils.equals(uid, ReportUrls.defaultUid);
	}

	public static void setUid(String newuid) {
		uid = newuid;
	}
}
