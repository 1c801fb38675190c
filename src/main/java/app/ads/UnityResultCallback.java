/*
 * Reports ActionListener outcomes to Unity as JSON strings through
 * analyticsManager.UnitySendMessage, logging each message verbosely before it is sent. Success and
 * error each build an object with three entries: a boolean outcome, the action id and a data
 * value.
 */
package app.ads;

import app.service.ActionListener;

import org.json.JSONObject;

import app.common.Logger;

class UnityResultCallback implements ActionListener {
	final AnalyticsManager analyticsManager;
	
	UnityResultCallback(AnalyticsManager analyticsManager) {
		this.analyticsManager = analyticsManager;
	};
	
	@Override
	public void onSuccess(String actionId, String callbackData) {
		// Any exception while building, logging or sending is swallowed, so nothing is sent and
		// nothing is logged about the failure.
		try {
			JSONObject resData = new JSONObject();
			// True here and false in onError lets Unity tell the two outcomes apart from the same
			// set of keys.
			resData.put(B.StringDecoder.e(new byte[]{}, ""), true);
			resData.put(B.StringDecoder.e(new byte[]{}, ""), actionId);
			resData.put(B.StringDecoder.e(new byte[]{}, ""), callbackData);

			String resMsg = resData.toString();
			Logger.logVerbose(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, "") + resMsg);

			analyticsManager.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), resMsg);
		} catch (Exception e) { }
	}

	@Override
	public void onError(String actionId, String errorMsg) {
		try {
			JSONObject resData = new JSONObject();
			resData.put(B.StringDecoder.e(new byte[]{}, ""), false);
			resData.put(B.StringDecoder.e(new byte[]{}, ""), actionId);
			// The third entry is an empty string here, so Unity receives the same three keys as on
			// success, and errorMsg is not part of the message.
			resData.put(B.StringDecoder.e(new byte[]{}, ""), "");

			String resMsg = resData.toString();
			Logger.logVerbose(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, "") + resMsg);

			analyticsManager.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), resMsg);
		} catch (Exception e) { }
	}

	@Override
	public void onResult(JSONObject jsonObject) {
		// Unlike the other two callbacks this one has no try block and no wrapping: the object's
		// own JSON text is logged and sent as is, and a null jsonObject would throw here.
		Logger.logVerbose(B.StringDecoder.e(new byte[]{}, ""), B.StringDecoder.e(new byte[]{}, "") + jsonObject.toString());
		analyticsManager.UnitySendMessage(B.StringDecoder.e(new byte[]{}, ""), jsonObject.toString());
	}
}
