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
final class EventReporter2 implements SessionListener {

	@Override
	public void onActivityReport(String previousActName, long previousDuration, String nextActName, long nextTime,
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
	public void onDurationReport(String actName, long start, long end, long duration) {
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
			JSONObject a = new JSONObject();
			a.put(StringDecoder.decode(new byte[]{},""), actName);
			a.put(StringDecoder.decode(new byte[]{},""), start);
			a.put(StringDecoder.decode(new byte[]{},""), end);
			double du = duration;
			du = du/1000;
			a.put(StringDecoder.decode(new byte[]{},""), du);
			map.put(StringDecoder.decode(new byte[]{},""), a);
			AnalyticsSdk.logEventInternal(StringDecoder.decode(new byte[]{},""), map, true, false);
			Log.v(AnalyticsSdk.TAG, StringDecoder.decode(new byte[]{},"") + du);

		} catch (Exception e) {

		}
	}

	@Override
	public void onSessionEnd(String actName, long end, long duration) {
		try {
			CrashReporter.onEventValue(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), new HashMap<>(), (int) duration);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
