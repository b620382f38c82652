package app.ui;

// Marks the start and end of a screen's lifecycle steps in the app's performance trace.
public final class LifecycleTracer {
    private LifecycleTracer() {
    }

    public static int begin(Object owner, int markerId) {
        return PerfTracer.begin(owner, markerId);
    }

    public static void end(Object owner, int markerId, int token) {
        PerfTracer.end(owner, markerId, token);
    }
}
