/*
 * Tracks app sessions and how long each activity is shown, and reports both to a SessionListener.
 * init registers a broadcast receiver and the lifecycle callbacks, starts the first session and
 * posts ReportTask on the shared handler; each report reposts it timeoutSeconds later. Times come
 * from currentTime(), which is a wall-clock baseline advanced by elapsedRealtime. The active flag
 * gates reporting: endSession and one broadcast action clear it, and resetSession sets it again.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.analytics2.AppContext;
import text.StringDecoder;

public class SessionTracker {

    private final String TAG = StringDecoder.decode(new byte[]{},"");

    private boolean DEBUG = false;
    /**
     * True while a session is open; endSession, reportActivity and ReportTask do nothing while it
     * is false.
     */
    boolean active = true;
    /**
     * When true, resetSession issues a new sessionId and sessionStart; otherwise a restart keeps
     * the old id and only moves sessionStartTime and lastReportTime.
     */
    boolean startNewSession = true;
    private boolean isResumed = false;
    private boolean isPaused = false;
    private long sessionStartTime = 0;
    // 记录时钟启动的baseline
    private long baseElapsedTime = SystemClock.elapsedRealtime();
    private long baseWallTime = System.currentTimeMillis();
    private List<Activity> activityStack = null;
    int startedActivityCount = 0;
    private String sessionId = StringDecoder.decode(new byte[]{},"");
    private long sessionStart = 0;
    private final Random random = new Random();

    SessionListener listener;
    private long lastReportTime = 0;
    /**
     * Report interval in seconds; checkSessionTimeout adds a 10-second grace to it, so a session
     * lapses after 40 s without a report.
     */
    private long timeoutSeconds = 30;

    /**
     * Keyed by activity class name, filled on resume and emptied on pause; a second resume of the
     * same name overwrites the earlier start.
     */
    final Map<String, Long> activityStartTimes = new LinkedHashMap<>();

    private ActionReceiver actionReceiver;

    private final Runnable reportTask = new ReportTask(this);

    private Activity lastActivity;

    private boolean removeActivity(Activity activity){
        if(activityStack != null){
            if(activityStack.size() > 0){
                return activityStack.remove(activity);
            }
        }
        return false;
    }

    /**
     * E.g. baseWallTime 1,000,000 plus 5,000 ms elapsed since baseElapsedTime gives 1,005,000;
     * changing the system clock later does not move the result.
     */
    final long currentTime(){
        return baseWallTime + (SystemClock.elapsedRealtime() - baseElapsedTime);
    }

    final void checkSessionTimeout(){
        // 检查最后一次汇报时长在当前时间前多少秒
        long duration = currentTime() - lastReportTime;
        // E.g. lastReportTime 100,000 and now 141,000 give 41,000, which is above 40,000, so a
        // fresh id is forced and the session restarts.
        if(duration > (timeoutSeconds + 10) * 1000){
            startNewSession = true;
            resetSession();
        }
    }

    final void startSession(){
        log(StringDecoder.decode(new byte[]{},"") + sessionStartTime);

        if(listener != null) {
            listener.onAppForeground();
        }

        // 重置session
        resetSession();
    }

    final void reportDuration(){
        Log.v(TAG, StringDecoder.decode(new byte[]{},""));
        // 计算session时长, 并上报
        try {
            long now = currentTime();
            if(listener!=null) {
                // duration计算
                long duration = now - lastReportTime;
                listener.onDurationReport(sessionId, sessionStart, now, duration);
                lastReportTime = now;

                Log.v(TAG, StringDecoder.decode(new byte[]{},"") + duration);
            }
        } catch (Exception e){
            Log.e(TAG, StringDecoder.decode(new byte[]{},""));
            e.printStackTrace();
        }
        // Runs even after an exception, which keeps the periodic chain alive.
        scheduleReport();
    }

    private void resetBaseTimes(){
        baseElapsedTime = SystemClock.elapsedRealtime();
        baseWallTime = System.currentTimeMillis();
    }

    private Activity getTopActivity(){
        if(activityStack != null){
            if(activityStack.size() > 0){
                return activityStack.get(activityStack.size() - 1);
            }
        }
        return null;
    }

    private void resetSession(){
        sessionStartTime = currentTime();

        // 固定前缀为时间戳, 后缀为随机数
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        //生成sessionId，更新sessionStart
        if (startNewSession){
            // Concatenates the start millis with 0–999 as decimal text; e.g. start 5000 and random
            // 42 give "500042". The suffix has no fixed width.
            sessionId = "" + sessionStartTime + random.nextInt(1000);
            sessionStart = sessionStartTime;
        }

        // The first periodic report then covers the time since this restart.
        lastReportTime = sessionStartTime;
        active = true;

        scheduleReport();
    }

    private void scheduleReport(){
        // remove all pending tasks(possibly pending post commands)
        try {
            // Removing before posting leaves one pending reportTask, so calls from resume, pause
            // and the timer do not stack up.
            AppContext.getHandler().removeCallbacks(reportTask);
        } catch (Exception e){
        }
        // 重新发起一个当前session定时任务
        try {
            AppContext.getHandler().postDelayed(reportTask, timeoutSeconds * 1000);
        } catch (Exception e){
        }
    }

    private boolean isDebug(Context context){
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    final void endSession(String activityName){
        if(!active){
            return;
        }
        long now = currentTime();
        if(listener != null) {
            // duration计算
            long duration = now - sessionStartTime;
            log(StringDecoder.decode(new byte[]{},"") + activityName
                    + StringDecoder.decode(new byte[]{},"") + duration);
            listener.onSessionEnd(sessionId, sessionStart, duration);
        }
        // 标记session为不活跃
        active = false;
    }

    final void log(String v){
        if(!DEBUG) {
            return;
        }
        Log.v(TAG, v);
    }

    final void reportActivityDuration(String activityName){
        try {
            if (!TextUtils.isEmpty(activityName)) {
                // If no start was recorded for this name, unboxing throws NullPointerException;
                // the catch then skips the activity report, but reportDuration below still runs.
                long beginTime = activityStartTimes.remove(activityName);
                long now = currentTime();
                long duration = now - beginTime;

                if (listener != null) {
                    reportActivity(sessionId, sessionStart, activityName, beginTime, duration);
                }
            }
        } catch (Exception e){
        }
        // 除了汇报页面时长，同时把app时长也汇报掉
        reportDuration();
    }

    private void registerLifecycleCallbacks(Application application){
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }

    public void init(Context context, SessionListener listener){

        // isInit is static, so once any instance is initialised, init on every instance is
        // refused.
        if(isInit){
            Log.e(TAG, StringDecoder.decode(new byte[]{},""));
            return;
        }
        resetBaseTimes();

        actionReceiver = new ActionReceiver();
        IntentFilter user_actions = new IntentFilter();
        user_actions.addAction(StringDecoder.decode(new byte[]{},""));
        user_actions.addAction(StringDecoder.decode(new byte[]{},""));
        user_actions.addAction(StringDecoder.decode(new byte[]{},""));
        context.getApplicationContext().registerReceiver(actionReceiver, user_actions);

        Application application = (Application) context.getApplicationContext();
        DEBUG = isDebug(context);
        if(activityStack != null){
            activityStack.clear();
        }
        activityStack = new LinkedList<>();
        this.listener = listener;
        startSession();
        registerLifecycleCallbacks(application);
        AppContext.getHandler().postDelayed(reportTask, timeoutSeconds * 1000);
        isInit = true;
    }

    private void onInitExtra(Application application){
    }

    private void onIdle(){
    }

    private void reportActivity(String sessionId, long sessionStart, String activityName,long startTime, long duration){
        // Drops activity reports while the session is inactive.
        if(!active){
            return;
        }
        listener.onActivityReport(sessionId, sessionStart, activityName, startTime, duration);
    }

    /**
     * Handles the three registered actions. The first only logs, and the third does nothing. The
     * second flushes a duration report if the session is active, then marks it inactive, so later
     * timer runs stop until a resume reopens the session.
     */
    private class ActionReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            if(StringDecoder.decode(new byte[]{},"").equals(action)){
                Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
            } else if(StringDecoder.decode(new byte[]{},"").equals(action)){
                Log.v(StringDecoder.decode(new byte[]{},""), StringDecoder.decode(new byte[]{},""));
                if(active) {
                    reportDuration();
                }
                active = false;
            } else if(StringDecoder.decode(new byte[]{},"").equals(action)){
            }
        }
    }

    private static boolean isInit = false;

}
