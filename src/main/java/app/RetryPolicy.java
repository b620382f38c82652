package app;

/** When a dropped or refused realtime connection tries again: after 2, 4, 8 and 16 seconds, then no more until kicked. */
public final class RetryPolicy {
    private static final int MAX_ATTEMPTS = 4;
    private int attempts;

    /** The wait before the next attempt, or -1 when the attempts are used up. */
    public synchronized long nextDelayMs() {
        if (this.attempts >= MAX_ATTEMPTS) {
            return -1;
        }
        this.attempts++;
        return 1000L << this.attempts;
    }

    public synchronized void reset() {
        this.attempts = 0;
    }
}
