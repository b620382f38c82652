package app.ui;

// Puts a broadcast that the app interrupted back on air once the screen resumes.
public final class ResumeRunnable implements Runnable {
    public final BroadcastCallbacks broadcast;
    public final BroadcastResult pending;

    public ResumeRunnable(BroadcastCallbacks broadcast, BroadcastResult pending) {
        this.broadcast = broadcast;
        this.pending = pending;
    }

    @Override
    public final void run() {
        this.broadcast.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ResumeRunnable.this.broadcast.resumeBroadcast(ResumeRunnable.this.pending);
            }
        });
    }
}
