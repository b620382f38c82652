/*
 * Runs the wrapped Callable in perform; getCallback returns no callback after cancel, or when the
 * callback is not a RequestCallback.
 */
package app.ui;

/** A background read that can be cancelled before its result is used. */
public class PendingTask extends ApiTask {
    public final Object task;
    public Object callback;
    private boolean cancelled;

    public PendingTask(Object task) {
        this.task = task;
    }

    @Override
    protected Object perform() throws Exception {
        return ((java.util.concurrent.Callable) this.task).call();
    }

    @Override
    protected synchronized RequestCallback getCallback() {
        return this.cancelled || !(this.callback instanceof RequestCallback) ? null : (RequestCallback) this.callback;
    }

    public synchronized boolean cancel() {
        // Returns true only on the first call and false after that; being synchronized with
        // getCallback, any callback read after cancel is null.
        boolean wasRunning = !this.cancelled;
        this.cancelled = true;
        this.callback = null;
        return wasRunning;
    }
}
