package app.ui;

/** A background read that can be cancelled before its result is used. */
public class PendingTask {
    public final Object task;
    public Object callback;
    private boolean cancelled;

    public PendingTask(Object task) {
        this.task = task;
    }

    public synchronized boolean cancel() {
        boolean wasRunning = !this.cancelled;
        this.cancelled = true;
        this.callback = null;
        return wasRunning;
    }
}
