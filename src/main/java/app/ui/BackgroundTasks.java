package app.ui;

// Work that runs off the main thread (TaskScheduler's).
public final class BackgroundTasks {
    private BackgroundTasks() {
    }

    public static void schedule(Runnable task) {
        TaskScheduler.schedule(task);
    }
}
