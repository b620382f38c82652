package app.ui;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Work that runs off the main thread, one task after another.
public final class BackgroundTasks {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private BackgroundTasks() {
    }

    public static void schedule(Runnable task) {
        EXECUTOR.execute(task);
    }
}
