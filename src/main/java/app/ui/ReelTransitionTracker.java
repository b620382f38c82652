package app.ui;

// Tracks the story viewer's move from one reel to the next, from the time it started.
public final class ReelTransitionTracker {
    public long startTimeMs;

    public void reset() {
        this.startTimeMs = 0L;
    }
}
