package app.ui;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

// Threads for work kept off the main thread.
public final class BackgroundExecutors {
    public static final Executor DEFAULT = Executors.newCachedThreadPool();

    private BackgroundExecutors() {
    }
}
