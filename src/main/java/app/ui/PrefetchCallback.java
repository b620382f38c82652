package app.ui;

/** Told when every item of a prefetch session has loaded; it frees the prefetched view pool's hold. */
public class PrefetchCallback {
    public final Object pool;
    private boolean finished;

    public PrefetchCallback(Object pool) {
        this.pool = pool;
    }

    public synchronized void onAllFinished() {
        this.finished = true;
    }

    public synchronized boolean isFinished() {
        return this.finished;
    }
}
