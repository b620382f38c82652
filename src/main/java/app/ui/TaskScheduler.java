/*
 * Runs API tasks by calling their execute method directly, and runs plain runnables on a shared
 * cached thread pool or on an executor the caller supplies.
 */
package app.ui;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Starts background work: API tasks and plain runnables off the main thread.
public final class TaskScheduler {
    /**
     * A cached pool reuses idle threads and creates new ones as needed, so runnables never wait
     * behind one another.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskScheduler() {
    }

    public static void schedule(ApiTask task) {
        task.execute();
    }

    public static void schedule(Context context, LoaderManager loaderManager, ApiTask task) {
        task.execute();
    }

    public static void schedule(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }

    public static void schedule(Executor executor, Runnable runnable, int markerId) {
        executor.execute(runnable);
    }
}
