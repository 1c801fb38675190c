/*
 * Each run flushes the reporter and re-arms its one-minute main-thread timer.
 */
package app.analytics2;

class ReportTimerTask implements Runnable {
	final EventReporter mEventReporter;

	ReportTimerTask(EventReporter eventReporter) {
		mEventReporter = eventReporter;
	}

	@Override
	public void run() {
		mEventReporter.flush();
		mEventReporter.scheduleTimeout();
	}
};
