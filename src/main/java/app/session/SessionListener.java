/*
 * Callbacks raised by the session code. Session-end and duration reports carry sessionId and
 * sessionStart, activity reports add the activity name, start time and duration, and the rest
 * relay foreground, background, resume and pause.
 */
package app.session;

import android.app.Activity;

public interface SessionListener {
    public void onSessionEnd(String sessionId, long sessionStart, long duration);
    public void onAppForeground();
    public void onAppBackground();

    public void onDurationReport(String sessionId,
            long sessionStart, long sessionEnd, long duration);

    public void onActivityReport(String sessionId,
            long sessionStart, String activity, long fromTime, long duration);

    public void onActivityResumed(Activity activity);

    public void onActivityPaused(Activity activity);
}
