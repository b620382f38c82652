package app.ui;

/** An inbox screen's own additions to its thread list: the scroll listeners it wants beside the inbox's. */
public interface InboxConfig {
    default void addScrollListeners(ListenerRegistry scrollListeners) {
    }
}
