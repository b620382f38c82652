package app.ui;

// Told when a sharing capability is allowed or refused, and when the share buttons should refresh.
public interface ShareCallbacks {
    default void onCapabilityChanged(ShareKind kind, boolean allowed) {
    }

    default void onRefresh() {
    }
}
