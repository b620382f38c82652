package app.ui;

// The guest's controls on air: its panel, the buttons it drives, and whether the co-broadcast has ended.
public final class GuestControls {
    public final GuestPanel panel;
    public final LiveBroadcastView broadcaster;
    public boolean cobroadcastEnded;

    public GuestControls(GuestPanel panel, LiveBroadcastView broadcaster) {
        this.panel = panel;
        this.broadcaster = broadcaster;
    }
}
