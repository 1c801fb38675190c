package app.analytics2;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.session.SessionListener;
import codec.StringDecoder;
import app.analytics.CrashReporter;

/**
 * 将页面时长数据上报
 */
final class SessionReporter implements SessionListener {

	@Override
	public void onActivityReport(String sessionId, long sessionStart, String activity, long fromTime,
			long duration) {
	}

	@Override
	public void onAppBackground() {
		AnalyticsSdk.onPause();
	}

	@Override
	public void onAppForeground() {
		if (AnalyticsSdk.impl != null) {
			AnalyticsSdk.impl.onFlush();
		}
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onDurationReport(String sessionId, long sessionStart, long sessionEnd, long duration) {
		try {
			CrashReporter.onEventValue(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), new HashMap<>(), (int) duration);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			CrashReporter.onEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{},""));
		}catch (Exception e){}

		try {
			Map<String, Object> map = new HashMap<>();
			JSONObject session = new JSONObject();
			session.put(StringDecoder.decode(new byte[]{},""), sessionId);
			session.put(StringDecoder.decode(new byte[]{},""), sessionStart);
			session.put(StringDecoder.decode(new byte[]{},""), sessionEnd);
			double seconds = duration;
			seconds = seconds/1000;
			session.put(StringDecoder.decode(new byte[]{},""), seconds);
			map.put(StringDecoder.decode(new byte[]{},""), session);
			AnalyticsSdk.logEventInternal(StringDecoder.decode(new byte[]{},""), map, true, false);
			Log.v(AnalyticsSdk.TAG, StringDecoder.decode(new byte[]{},"") + seconds);

		} catch (Exception e) {

		}
	}

	@Override
	public void onSessionEnd(String sessionId, long sessionStart, long duration) {
		try {
			CrashReporter.onEventValue(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), new HashMap<>(), (int) duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
