package app.ui;

import java.util.concurrent.Executor;

// Runs a task on an executor; the marker id names the task for tracing.
public final class ExecutorUtil {
    public static void execute(Executor executor, Runnable task, int markerId) {
        executor.execute(task);
    }
}
