package app.ui;

// Told as a co-broadcaster's broadcast changes state.
public interface BroadcastStateListener {
    default void onBroadcastStateChanged(HostBroadcastState state) {
    }
}
