package app.ui;

import android.os.SystemClock;

// Keeps the time a canvas came into view and the canvas that its view logs are for.
public final class CanvasViewportLogger {
    public final State state = new State();
    public long startTime;

    // The canvas being logged.
    public static final class State {
        public String canvasId;
    }

    public void start() {
        this.startTime = SystemClock.elapsedRealtime();
    }
}
