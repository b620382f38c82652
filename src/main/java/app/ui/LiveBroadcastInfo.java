package app.ui;

// The live broadcast the viewer is watching now: no banner is shown for it.
public final class LiveBroadcastInfo {
    public String broadcastId;
}
