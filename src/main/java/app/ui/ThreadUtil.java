package app.ui;

import java.util.concurrent.Executor;

// Runs a task on a given executor; the number marks the call site.
public final class ThreadUtil {
    private ThreadUtil() {
    }

    public static void execute(Executor executor, Runnable task, int markerId) {
        executor.execute(task);
    }

    public static void run(Executor executor, Runnable task, int markerId) {
        executor.execute(task);
    }

    public static void runOn(Executor executor, Runnable task, int markerId) {
        executor.execute(task);
    }
}
