/*
 * Timer callback that reports session duration through reportDuration, which reschedules it. When
 * the session is inactive it returns without rescheduling, which stops the periodic chain.
 */
package app.session;

class ReportTask implements Runnable {

    final SessionTracker tracker;

    ReportTask(SessionTracker tracker){
        this.tracker = tracker;
    }

    @Override
    public void run() {
        // 如果当前不活跃，放弃上报(app处于后台)
        if(!tracker.active){
            return;
        }
        tracker.reportDuration();
    }
}
