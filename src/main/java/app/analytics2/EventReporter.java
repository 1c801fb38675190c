/*
 * Queues analytics events in memory and uploads them in batches from a background HandlerThread.
 * queueEvent adds to pendingEvents and calls flush after ten events or one priority event. flush
 * posts message 1, which ReportHandler turns into flushEvents. flushEvents first needs a server
 * session from initSession, which seeds maxEventId. After that it drains the queue, numbers the
 * events above maxEventId and posts them as JSON through sendEvents; failed batches go back to the
 * head of the queue. A main-thread timer also calls flush every 60 seconds, so events do not wait
 * forever for the count to reach ten.
 */
package app.analytics2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import config.model.JsonItem;
import app.analytics.Logger;
import net.ReportHttp;
import app.analytics.CrashReporter;
import app.common.AppUtils;
import strings.StringDecoder;

public class EventReporter implements SessionCallback {
	private static String TAG = "";
	/**
	 * Shared by caller threads (queueEvent) and the worker (flushEvents, handleResponse), so every
	 * access synchronizes on the list itself; records put back for retry are inserted at index 0
	 * so they stay ahead of newer events.
	 */
	private final List<RequestRecord> pendingEvents = new LinkedList<RequestRecord>();
	private boolean enabled = true;
	private final Map<String, List<RequestRecord>> unusedEventsByKey = new HashMap<String, List<RequestRecord>>();
	/**
	 * Counts events since the last threshold flush; queueEvent resets it to 0 once it reaches 10.
	 */
	private int eventCount = 0;
	/**
	 * Held for the whole drain-and-send in flushEvents, so two flushes cannot split or interleave
	 * a batch.
	 */
	private final Object sendLock = new Object();
	/**
	 * Set only by a successful initSession; until then flushEvents tries to open the session
	 * instead of sending.
	 */
	private boolean sessionReady = false;
	private Handler workerHandler;
	private HandlerThread workerThread;
	/**
	 * Posted to the main-thread handler with a 60000 ms delay; each run flushes and re-arms
	 * itself.
	 */
	private final Runnable timeoutRunnable = new ReportTimerTask(this);
	private boolean mIsDebug = false;
	private final Context mContext;
	long sentCount = 0;
	int retryCount = 0;
	/**
	 * Request id: each send increments it and lifts it to the current millis if it lags. Example:
	 * id 1000 and now 900 gives 1001; now 2000 gives 2000. Ids therefore rise strictly even if the
	 * clock steps back.
	 */
	private long id = System.currentTimeMillis();

	/**
	 * Highest sequence id known to this instance; updateMaxEventId only ever raises it.
	 */
	private long maxEventId = 0;
	static {
		TAG = StringDecoder.decode(new byte[] {}, "");
	}

	/**
	 * Initialise
	 */
	EventReporter() {
		// AppContext.init must already have run, or mContext is null here.
		mContext = AppContext.getContext();
		mIsDebug = AppInfo.isDebug(mContext);
		initWorkerThread();
		scheduleTimeout();
		long sessionTime = ReportPrefs.getSessionTime();
		String appKey = ReportPrefs.getAppKey();
		// A session time of -1 is the ReportPrefs default, so the session is only opened at
		// construction when both values were stored earlier.
		if (sessionTime >= 0 && !TextUtils.isEmpty(appKey)) {
			initSession();
		}
	}

	/**
	 * Returns true only when the server answers with code 0 and a data object; a null response, a
	 * non-zero code or a JSON error returns false, and flushEvents then requeues the whole batch.
	 */
	private boolean sendEvents(List<RequestRecord> records) {

		long sessionTime = ReportPrefs.getSessionTime();
		String version = AppInfo.getVersionName(AppContext.getContext());
		int versionCode = AppInfo.getVersionCode(AppContext.getContext());
		long maxTime = getMaxEventId();

		int timestamp = SystemUtils.getCurrentTimeSeconds();

		JSONArray events = new JSONArray();
		JSONObject post = new JSONObject();

		String url;
		String body;
		try {
			// Build each event request
			Iterator<RequestRecord> itr = records.iterator();
			long maxId = getMaxEventId();
			while (itr.hasNext()) {
				RequestRecord record = itr.next();
				// sendCount counts attempts; handleResponse requeues a rejected record only when
				// this is its first attempt.
				record.setSendCount(record.getSendCount() + 1);
				// New or reset records get the next id above maxEventId. Example: with maxEventId
				// 41, three new records get 42, 43 and 44, and maxEventId ends at 44.
				if (record.getSequenceId() == 0) {
					maxId += 1;
					updateMaxEventId(maxId);
					record.setSequenceId(maxId);
				}
				// Ends as the sequence id of the last record in the batch, and is sent as the
				// batch's upper bound.
				maxTime = record.getSequenceId();
				JSONObject jsonEvent = new JSONObject();
				jsonEvent.put(StringDecoder.decode(new byte[] {}, ""),
						record.getSequenceId());
				jsonEvent.put(StringDecoder.decode(new byte[] {}, ""),
						record.getCreatedTime());
				jsonEvent.put(StringDecoder.decode(new byte[] {}, ""),
						record.getName());
				jsonEvent.put(StringDecoder.decode(new byte[] {}, ""),
						record.getPayload().toJSONObject());
				events.put(jsonEvent);

			}
			post.put(StringDecoder.decode(new byte[] {}, ""), sessionTime);
			post.put(StringDecoder.decode(new byte[] {}, ""), ReportPrefs.getAppKey());
			post.put(StringDecoder.decode(new byte[] {}, ""), maxTime);
			post.put(StringDecoder.decode(new byte[] {}, ""), timestamp);
			post.put(StringDecoder.decode(new byte[] {}, ""), version);
			post.put(StringDecoder.decode(new byte[] {}, ""), versionCode);
			// The events array is sent as a JSON string inside the post, not as a nested array.
			post.put(StringDecoder.decode(new byte[] {}, ""), events.toString());

			id++;
			long now = System.currentTimeMillis();
			if (id < now) {
				id = now;
			}
			post.put(StringDecoder.decode(new byte[] {}, ""), id);
			Log.d(TAG, StringDecoder.decode(new byte[] {}, "")
					+ maxTime
					+ StringDecoder.decode(new byte[] {}, "")
					+ id);
			body = post.toString();
			if (Logger.getDebug()) {
				Logger.v(TAG, StringDecoder.decode(new byte[] {}, "") + body);
			}
			url = buildReportUrl("");
			String resp = ReportHttp.post(url, body);
			if (Logger.getDebug()) {
				Logger.v(TAG, StringDecoder.decode(new byte[] {}, "")
						+ resp);
			}
			// A null response is reported to CrashReporter together with the URL, and the batch
			// counts as failed.
			if (resp != null) {
				try {
					JSONObject json = new JSONObject(resp);
					long ret = json.getLong(StringDecoder.decode(new byte[] {}, ""));
					if (ret == 0) {
						JSONObject data = json
								.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
						handleResponse(data, records);
					} else {
						return false;
					}
				} catch (Exception e) {
					e.printStackTrace();
					return false;
				}
			} else {
				try {
					CrashReporter.reportError(
							AppContext.getContext(),
							StringDecoder.decode(new byte[] {}, "")
									+ url);
				} catch (Exception e) {
					e.printStackTrace();
				}
				return false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	private void updateMaxEventId(long maxId) {
		if (maxEventId < maxId) {
			maxEventId = maxId;
		} else {
			Log.d(TAG,
					StringDecoder.decode(new byte[] {}, ""));
		}
	}

	/**
	 * The server lists per-event results. Each entry with status -1 is matched to a record by
	 * sequence id, and only a record on its first attempt is reset and queued again. Records
	 * rejected on a later attempt are dropped, as are all other records in the batch.
	 */
	private void handleResponse(JSONObject data, List<RequestRecord> records) {
		try {
			long serverMaxId = data
					.getLong(StringDecoder.decode(new byte[] {}, ""));
			// A missing field still throws here, which ends the method before any requeue or id
			// update.
			data.getString(StringDecoder.decode(new byte[] {}, ""));
			JSONArray evts = data.getJSONArray(StringDecoder.decode(new byte[] {}, ""));
			List<RequestRecord> unusedRecords = new LinkedList<RequestRecord>();
			if (evts != null && evts.length() > 0 && records != null
					&& records.size() > 0) {
				for (int i = 0; i < evts.length(); i++) {
					JSONObject event = evts.getJSONObject(i);
					long evtTs = event.getLong(StringDecoder.decode(new byte[] {}, ""));
					if (event.getInt(StringDecoder.decode(new byte[] {}, "")) == -1) {
						Log.d(TAG,
								StringDecoder.decode(new byte[] {}, "")
										+ evtTs);
						for (RequestRecord record : records) {
							if (record.getSequenceId() == evtTs) {
								Log.d(TAG,
										StringDecoder.decode(new byte[] {}, "")
												+ evtTs
												+ StringDecoder.decode(new byte[] {}, "")
												+ record.getSendCount());
								if (record.getSendCount() == 1) {
									record.setSequenceId(0);
									record.setSendCount(0);
									unusedRecords.add(record);
								}
							}
						}
					}
				}
			}
			// Runs after the matching so that ids assigned later start above the server's maximum.
			updateMaxEventId(serverMaxId);
			// Events that sent failed will restore to the queue
			if (!unusedRecords.isEmpty()) {
				synchronized (pendingEvents) {
					pendingEvents.addAll(0, unusedRecords);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Initialise the worker thread
	 */
	private void initWorkerThread() {
		workerThread = new HandlerThread(StringDecoder.decode(new byte[] {}, ""));
		workerThread.start();
		// The handler is bound to the worker looper, so flushEvents and its network calls run on
		// that thread.
		workerHandler = new ReportHandler(this, workerThread.getLooper());
	}

	/**
	 * Drops records whose sequence id is non-zero and not greater than currentTime; records that
	 * were never numbered (id 0) are kept.
	 */
	private void removeExpiredEvents(List<RequestRecord> records, int currentTime) {
		Iterator<RequestRecord> itr = records.iterator();
		while (itr.hasNext()) {
			RequestRecord record = itr.next();
			if (record.getSequenceId() != 0
					&& currentTime >= record.getSequenceId()) {
				Log.d(TAG, StringDecoder.decode(new byte[] {}, "")
						+ record.getSequenceId());
				itr.remove();
			}
		}

	}

	private long getMaxEventId() {
		return maxEventId;
	}

	private String buildReportUrl(String query) {
		return buildUrl(StringDecoder.decode(new byte[] {}, ""), query);
	}

	/**
	 * Initialize the session with the server
	 */
	private void initSession() {
		// Builds a query from the session time, the app key and the current millis, and fetches
		// the signed URL. On code 0 it adopts the server's current maximum id and marks the
		// session ready. It then calls flush, which posts another worker message so queued events
		// go out on the next turn. On any failure sessionReady stays false, so the next
		// flushEvents tries again.
		if (!sessionReady) {
			try {
				String query = StringDecoder.decode(new byte[] {}, "")
						+ ReportPrefs.getSessionTime()
						+ StringDecoder.decode(new byte[] {}, "")
						+ ReportPrefs.getAppKey()
						+ StringDecoder.decode(new byte[] {}, "")
						+ System.currentTimeMillis();
				String url = buildSignedUrl(query);
				String resp = ReportHttp.fetch(url);
				if (resp != null) {
					JSONObject json = new JSONObject(resp);
					long ret = json.getLong(StringDecoder.decode(new byte[] {}, ""));
					if (ret == 0) {
						JSONObject data = json
								.getJSONObject(StringDecoder.decode(new byte[] {}, ""));
						long curMaxId = data
								.getLong(StringDecoder.decode(new byte[] {}, ""));
						updateMaxEventId(curMaxId);
						sessionReady = true;
						flush();
						Log.v(TAG,
								StringDecoder.decode(new byte[] {}, "")
										+ curMaxId);
					} else {
						try {
							CrashReporter.reportError(
									AppContext.getContext(),
									StringDecoder.decode(new byte[] {}, "")
											+ ret);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					try {
						CrashReporter.reportError(
								AppContext.getContext(),
								StringDecoder.decode(new byte[] {}, "")
										+ url);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	private String buildSignedUrl(String query) {
		return buildUrl(StringDecoder.decode(new byte[] {}, ""), query);
	}

	/**
	 * Removing first keeps at most one timer pending. onFlush and ReportTimerTask both re-arm
	 * through here.
	 */
	final void scheduleTimeout() {
		final Handler handler = AppContext.getHandler();
		try {
			handler.removeCallbacks(timeoutRunnable);
		} catch (Exception e) {

		}
		try {
			handler.postDelayed(timeoutRunnable, 60000L);
		} catch (Exception e) {

		}
	}

	/**
	 * Flush events on worker thread
	 */
	final void flushEvents() {
		// Needs network, a stored app key and a positive session time; otherwise events stay
		// queued for a later flush.
		if (!AppUtils.isNetworkConnected(mContext)
				|| TextUtils.isEmpty(ReportPrefs.getAppKey())
				|| ReportPrefs.getSessionTime() <= 0) {
			Logger.v(TAG, StringDecoder.decode(new byte[] {}, ""));
			return;
		}
		// Initialize the session if it hasn't been done.
		if (!sessionReady) {
			// Returns without sending; initSession's own flush sends the queue once the session is
			// open.
			initSession();
			return;
		}

		synchronized (sendLock) {
			if (!enabled) {
				Log.v(TAG, StringDecoder.decode(new byte[] {}, ""));
				return;
			}
			List<RequestRecord> records = null;
			final List<RequestRecord> eventsReserve;
			// Get events
			synchronized (pendingEvents) {
				if (pendingEvents.size() == 0) {
					return;
				}
				records = new LinkedList<RequestRecord>();
				Iterator<RequestRecord> itr = pendingEvents.iterator();
				while (itr.hasNext()) {
					records.add(itr.next());
					itr.remove();
				}
			}
			if (!records.isEmpty()) {
				// Copy of the batch kept for the failure path; it holds the same record objects.
				eventsReserve = new LinkedList<RequestRecord>(records);
				// Send events
				if (!sendEvents(records)) {
					// Send failure
					for (RequestRecord r : eventsReserve) {
						// Clearing the ids and counts makes the next send number these records
						// afresh above maxEventId.
						r.setSequenceId(0);
						r.setSendCount(0);
					}
					// The events that sent failed has lost last_update and
					// status info.
					synchronized (pendingEvents) {
						// Inserted at the head so retried events go out before anything queued
						// meanwhile.
						pendingEvents.addAll(0, eventsReserve);
					}

					records.clear();
				}

			}
		}

	}

	/**
	 * Removes the pending timer without re-arming it.
	 */
	private void cancelTimeout() {
		final Handler handler = AppContext.getHandler();
		try {
			handler.removeCallbacks(timeoutRunnable);
		} catch (Exception e) {

		}
	}

	/**
	 * Reads a base URL from SystemUtils under a decoded key and splits it into scheme, authority,
	 * path and query. param is added to the existing query with a separator, or replaces the query
	 * when it is empty or equals a decoded value. One trailing slash is removed from the base path
	 * before path is appended, so a base path of "/api/" becomes "/api". Any exception leaves the
	 * result as "".
	 */
	private String buildUrl(String path, String param) {
		String url = "";
		try {
			String host = SystemUtils.getString(AppContext.getContext(),
					StringDecoder.decode(new byte[] {}, ""),
					"");
			if (Logger.getDebug()) {
				Log.v(TAG,
						StringDecoder.decode(new byte[] {}, "") + host);
			}
			Uri uri = Uri.parse(host);
			String scheme = uri.getScheme();
			host = uri.getEncodedAuthority();
			String basePath = uri.getPath();
			String query = uri.getQuery();
			if (!TextUtils.isEmpty(param)) {
				if (!TextUtils.isEmpty(query)
						&& !TextUtils.equals(query,
								StringDecoder.decode(new byte[] {}, ""))) {
					query = query + StringDecoder.decode(new byte[] {}, "") + param;
				} else {
					query = param;
				}
			}
			if (Logger.getDebug()) {
				Log.v(TAG,
						StringDecoder.decode(new byte[] {}, "")
								+ scheme
								+ StringDecoder.decode(new byte[] {}, "")
								+ host
								+ StringDecoder.decode(new byte[] {}, "")
								+ basePath
								+ StringDecoder.decode(new byte[] {}, "")
								+ query);
			}
			if (!TextUtils.isEmpty(basePath) && basePath.length() > 0
					&& basePath.charAt(basePath.length() - 1) == '/') {
				basePath = basePath.substring(0, basePath.length() - 1);
			}
			url = scheme
					+ StringDecoder.decode(new byte[] {}, "") + host
					+ basePath + path
					+ (TextUtils.isEmpty(query) ? "" : StringDecoder.decode(new byte[] {}, "") + query);
			if (Logger.getDebug()) {
				Log.v(TAG,
						StringDecoder.decode(new byte[] {}, "")
								+ path
								+ StringDecoder.decode(new byte[] {}, "") + url);
			}
		} catch (Exception e) {

		}
		return url;
	}

	public void flush() {
		// Message 1 is the only code that ReportHandler acts on.
		sendWorkerMessage(1);
	}

	@Override
	public void onUploadDone() {
		flush();
	}

	@Override
	public void onFlush() {
		scheduleTimeout();
	}

	@Override
	public void onResume() {

	}

	/**
	 * Flush whole buffer after starting
	 */
	@Override
	public void onStart() {
		retryCount = 0;
		flush();
	}

	/**
	 * Flush before pausing
	 */
	@Override
	public void onPause() {
		flush();
	}

	/**
	 * Post a message to the worker thread, replacing a pending one of the
	 * same kind
	 */
	public void sendWorkerMessage(int what) {
		// Removing first collapses repeated flush calls made before the worker runs into a single
		// pending flush.
		workerHandler.removeMessages(what);
		workerHandler.sendEmptyMessage(what);
	}

	/**
	 * Enable or disable sending; flushes when enabled
	 */
	@Override
	public void setEnabled(boolean enable) {
		// Disabling only stops flushEvents from sending; queueEvent still adds to the queue.
		enabled = enable;
		if (enabled) {
			flush();
		}
	}

	/**
	 * Applies removeExpiredEvents to each list and removes map entries left empty; a null map is
	 * ignored.
	 */
	private void removeExpiredEntries(Map<Long, List<RequestRecord>> map,
			int currentTime) {
		if (map == null) {
			return;
		}
		Iterator<Map.Entry<Long, List<RequestRecord>>> itr = map.entrySet()
				.iterator();
		while (itr.hasNext()) {
			List<RequestRecord> records = itr.next().getValue();
			removeExpiredEvents(records, currentTime);
			if (records.isEmpty()) {
				itr.remove();
			}
		}

	}

	/**
	 * Queue an event and flush when enough are pending or on priority.
	 * 
	 * @param event
	 * @param payload
	 * @param isPriority
	 */
	@Override
	public void queueEvent(String event, JsonItem payload, boolean isPriority) {
		// Increase the event count
		eventCount++;
		// Add to pending
		synchronized (pendingEvents) {
			// The record starts with sequence id 0, so sendEvents numbers it when it is first
			// sent.
			pendingEvents.add(new RequestRecord(event, payload));
		}
		Logger.v(TAG, StringDecoder.decode(new byte[] {}, "") + event);
		// Send events if there are enough or priority necessary
		if (eventCount >= 10 || isPriority) {
			eventCount = 0;
			flush();
		}
	}
}
