/*
 * Runnable that records a finished log upload: it trims a trailing slash from the log path, stores
 * the result and the session id through SystemUtils, calls onUploadDone, then reports an event
 * carrying the untrimmed path to CrashReporter.
 */
package app.analytics2;

import app.analytics.Logger;
import codec.StringDecoder;
import app.analytics.CrashReporter;

final class LogUploadTask implements Runnable {

	final String sessionId;
	final String logPath;

	LogUploadTask(String sessionId, String logPath) {
		this.sessionId = sessionId;
		this.logPath = logPath;
	}

	@Override
	public void run() {
		// As in the trim below, an empty logPath throws here before anything is stored.
		Logger.v(AnalyticsSdk.TAG, StringDecoder.decode(new byte[]{},"") + sessionId + StringDecoder.decode(new byte[]{},"") + logPath);
		// 裁剪末尾的‘／’
		String host = logPath.charAt(logPath.length() - 1) == '/' ? logPath.substring(0, logPath.length() - 1) : logPath;

		// 保存裁剪后的地址
		SystemUtils.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), host);
		Logger.v(AnalyticsSdk.TAG, StringDecoder.decode(new byte[]{},"") + logPath);
		SystemUtils.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), sessionId);
		AnalyticsSdk.impl.onUploadDone();
		// An exception from the report is printed and kept inside run, after state and callback
		// have already completed.
		try {
			CrashReporter.onEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), logPath);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

}
