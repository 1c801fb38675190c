/*
 * Runs on the worker looper and turns message 1 into EventReporter.flushEvents; any other message
 * code does nothing beyond the base Handler.
 */
package app.analytics2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ReportHandler extends Handler {

	final EventReporter mEventReporter;

	ReportHandler(EventReporter eventReporter, Looper looper) {
		super(looper);
		mEventReporter = eventReporter;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			mEventReporter.flushEvents();
			break;
		}
	}
}
