/*
 * Dispatches work. Runnables go to the executor, which is single-threaded by default. ApiTask and
 * AsyncTaskBase objects are started through their own execute.
 */
package app.ui;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Runs backend requests and other work off the main thread.
public class ActionScheduler {
    private final Executor executor;

    public ActionScheduler() {
        // With the default executor, runnables run one at a time in the order they were submitted.
        this(Executors.newSingleThreadExecutor());
    }

    public ActionScheduler(Executor executor) {
        this.executor = executor;
    }

    public void schedule(ApiTask task) {
        task.execute();
    }

    public void schedule(AsyncTaskBase task) {
        task.execute();
    }

    public void schedule(Runnable runnable) {
        this.executor.execute(runnable);
    }
}
