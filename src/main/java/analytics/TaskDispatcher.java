package analytics;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs the tracking tasks one after another on a background thread.
 */
public class TaskDispatcher {
    private final Executor executor = Executors.newSingleThreadExecutor();

    public void dispatch(Runnable task) {
        executor.execute(task);
    }
}
