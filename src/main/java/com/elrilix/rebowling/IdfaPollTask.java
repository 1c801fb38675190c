/*
 * One polling step that waits for the advertising id fetch. Each run either launches the next
 * activity or reposts the activity's runnable on its handler after 200 ms.
 */
package com.elrilix.rebowling;

class IdfaPollTask implements Runnable {
    final AppActivity activity;

    IdfaPollTask(AppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Waits for the advertising id fetch, giving up after 10 checks
        if (!App.isfetchedIDFA) {
            activity.counter++;

            // The counter lives on the activity and grows only on failed checks, so the step gives
            // up after nine 200 ms delays, about 1.8 seconds.
            if (activity.counter >= 10) {
                activity.launchNextActivity();
            } else {
                activity.handler.postDelayed(activity.runnable, 200);
            }
        } else {
            activity.launchNextActivity();
        }
    }
}
