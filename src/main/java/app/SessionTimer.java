package app;

/** When the realtime session started (0: not yet), and how long it has lasted. */
public final class SessionTimer {
    public volatile long startTime;

    public SessionTimer(long startTime) {
        this.startTime = startTime;
    }

    public void start() {
        this.startTime = System.currentTimeMillis();
    }

    public long elapsed() {
        return this.startTime == 0 ? 0 : System.currentTimeMillis() - this.startTime;
    }
}
