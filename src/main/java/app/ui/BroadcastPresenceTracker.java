package app.ui;

// What a live broadcast allows the one who watches it: a viewer's role, commenting as the broadcast allows.
public final class BroadcastPresenceTracker extends FeatureFlags {
    public final BroadcastState broadcast;

    public BroadcastPresenceTracker(BroadcastState broadcast) {
        super(BroadcastRole.VIEWER, false, true, 0);
        this.broadcast = broadcast;
    }
}
