package app.ui;

// The host's side of a live broadcast, in order: saved by ordinal in the capture screen's state.
public enum HostBroadcastState {
    PREPARING,
    STARTING,
    LIVE,
    STOPPED,
    STOPPED_SUMMARY;

    public boolean isLive() {
        return this == LIVE;
    }

    public boolean isStopped() {
        return this == STOPPED || this == STOPPED_SUMMARY;
    }

    public boolean isEnded() {
        return isStopped();
    }
}
