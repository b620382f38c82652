package app.ui;

import android.os.SystemClock;

// The clocks the app reads: wall time, time since boot and uptime, in milliseconds.
public class Clock {
    protected Clock() {
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public static long uptimeMillis() {
        return SystemClock.uptimeMillis();
    }
}
