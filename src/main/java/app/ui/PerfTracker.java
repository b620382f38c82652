/*
 * Keeps one process-wide list of trace objects with no duplicates. register adds a trace only if
 * an equal one is not already present, and unregister removes it. Every method synchronizes on the
 * single instance, so threads share one consistent list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

// Holds the performance traces that are running now, until each one finishes.
public final class PerfTracker {
    private static final PerfTracker INSTANCE = new PerfTracker();

    private final List<Object> traces = new ArrayList<>();

    public static PerfTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object trace) {
        if (!traces.contains(trace)) {
            traces.add(trace);
        }
    }

    public synchronized void unregister(Object trace) {
        traces.remove(trace);
    }

    public synchronized boolean isTracking(Object trace) {
        return traces.contains(trace);
    }

    public synchronized boolean isEmpty() {
        return traces.isEmpty();
    }
}
