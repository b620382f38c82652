package app.ui;

// Whether cluster impressions may be logged; they are blocked while it is closed.
public final class TrackingGate {
    public static final TrackingGate instance = new TrackingGate();

    public boolean blocked;

    public boolean isBlocked() {
        return this.blocked;
    }
}
