/*
 * Runnable that saves sync results: it trims and rewrites the log path into a host string, stores
 * that, the timestamp (once as a long, once as text) and the token through SystemUtils, then calls
 * onUploadDone.
 */
package app.analytics2;

import app.analytics.Logger;
import codec.StringDecoder;

final class FileSyncTask implements Runnable {

	final long timestamp;
	final String token;
	final String logPath;

	FileSyncTask(long timestamp, String token, String logPath) {
		this.timestamp = timestamp;
		this.token = token;
		this.logPath = logPath;
	}

	@Override
	public void run() {
		// logPath must be non-empty, since the trim below reads its last character and throws on
		// an empty string.
		Logger.v(AnalyticsSdk.TAG, StringDecoder.decode(new byte[]{},"") + timestamp + StringDecoder.decode(new byte[]{},"") + token + StringDecoder.decode(new byte[]{},"") + logPath);
		// 裁剪末尾的‘／’
		String host = logPath.charAt(logPath.length() - 1) == '/' ? logPath.substring(0, logPath.length() - 1) : logPath;
		// String.replace changes every occurrence, so the first call deletes each match and the
		// second swaps each remaining match.
		host = host.replace(StringDecoder.decode(new byte[]{},""), "");
		host = host.replace(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
		// 保存处理后的地址
		Logger.v(AnalyticsSdk.TAG, StringDecoder.decode(new byte[]{},"") + host);
		SystemUtils.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), host);
		// 保存时间戳
		SystemUtils.putLong(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), timestamp);
		SystemUtils.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), timestamp + "");
		SystemUtils.putString(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), token);
		// The callback runs only after every value is stored, so it sees the saved state.
		AnalyticsSdk.impl.onUploadDone();
	}

}
