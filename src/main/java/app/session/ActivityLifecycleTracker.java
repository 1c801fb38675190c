/*
 * Feeds Android activity lifecycle callbacks into a shared SessionTracker. It reads and changes
 * the tracker's package-private state directly: startedActivityCount, activityStartTimes, active,
 * startNewSession and listener. On resume it compares a stored timestamp with the current time to
 * decide whether to log a new-session event, records when the activity started, and reopens the
 * session if it had ended. On pause it stores the time again and reports how long the activity was
 * shown. On stop it decrements the started count and ends the session when the count reaches zero.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import app.analytics2.AnalyticsSdk;
import app.analytics2.AppContext;
import app.analytics2.SystemUtils;
import app.analytics.CrashReporter;
import text.StringDecoder;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    final SessionTracker tracker;

    ActivityLifecycleTracker(SessionTracker tracker){
        this.tracker = tracker;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        tracker.log(StringDecoder.decode(new byte[]{},"") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{},"") + activity.getComponentName().getClassName());
        // Counts activities that are started but not yet stopped; onActivityStopped decrements it
        // and treats zero as the app going to the background.
        tracker.startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {

            if (tracker.listener != null) {
                tracker.listener.onActivityResumed(activity);
            }

            // Thirty seconds in milliseconds; a gap above this since the stored timestamp read
            // below counts as a new session.
            final long SESSION_GAP = 30 * 1000;

            Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));

            // If nothing is stored and the 0L default comes back, the gap is about the current
            // epoch milliseconds, which is far above the threshold.
            long lastSessionTime = SystemUtils.getSessionLong(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), 0L);
            long now = System.currentTimeMillis();
            long gap = now-lastSessionTime;

            Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},"")+gap);
            // Cleared before the check so that only a gap above the threshold sets it;
            // resetSession reads it to decide whether to issue a fresh sessionId.
            tracker.startNewSession = false;
            // 间隔超过30秒则开启新session
            if(gap>SESSION_GAP  ){
                AnalyticsSdk.logEventInternal(StringDecoder.decode(new byte[]{},""), null, true,  false);

                // Stores the time the new session was detected; e.g. if this key is read on the
                // next resume 40,000 ms later, the gap 40,000 is above 30,000 and triggers another
                // new session.
                SystemUtils.putSessionLong(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), System.currentTimeMillis());
                try {
                    CrashReporter.onEvent(AppContext.getContext(), StringDecoder.decode(new byte[]{},""));
                    Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Set only after the event is logged; if anything above throws, the outer catch
                // leaves the flag false.
                tracker.startNewSession = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try, so activity timing and the session restart still happen when the
        // new-session check throws.
        String activityName = activity.getComponentName().getClassName();
        tracker.log(StringDecoder.decode(new byte[]{},"") + activityName);

        // 开始计时当前activity
        tracker.activityStartTimes.put(activityName, tracker.currentTime());

        // 没有活跃的登陆, 开启
        if(!tracker.active){
            // 开启登陆
            tracker.startSession();
        }

        // 判断登陆是否超时
        tracker.checkSessionTimeout();

        // 计数不应为负，重置为0
        if (tracker.startedActivityCount<0){
            tracker.startedActivityCount=0;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {

            if (tracker.listener != null) {
                tracker.listener.onActivityPaused(activity);
            }

            Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            // Stores the current wall-clock time on every pause, even when the listener call above
            // returned normally or was skipped.
            SystemUtils.putSessionLong(AppContext.getContext(), StringDecoder.decode(new byte[]{},""), System.currentTimeMillis());

        } catch (Exception e) {
        }

        // Outside the try, so the duration report still runs when the listener or storage call
        // throws.
        String activityName = activity.getComponentName().getClassName();
        tracker.log(StringDecoder.decode(new byte[]{},"") + activityName);

        // 汇报页面时长
        tracker.reportActivityDuration(activityName);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{},"") + activity.getComponentName().getClassName());
        // The decrement has no floor; onActivityResumed resets a negative count to zero.
        tracker.startedActivityCount--;

        // 如果activity start count为0, 即app没有处于前台时
        // 此时我们认为app处于后台
        if(tracker.startedActivityCount == 0){
            if (tracker.listener != null) {
                tracker.listener.onAppBackground();
            }
            // endSession returns early while the session is inactive, so a second drop to zero
            // does not report another session end.
            tracker.endSession(StringDecoder.decode(new byte[]{},""));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        tracker.log(StringDecoder.decode(new byte[]{},"") + activity.getComponentName().getClassName());
    }
}
