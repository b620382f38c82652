package app.ui;

// A performance marker in flight: its marker id and instance key, ended with an action code.
public final class TracedEvent {
    public final int markerId;
    public final int instanceKey;

    public TracedEvent(int markerId) {
        this.markerId = markerId;
        this.instanceKey = markerId;
    }

    public void end(short action) {
        PerfLogger.instance.markerEnd(this.instanceKey, action);
    }
}
