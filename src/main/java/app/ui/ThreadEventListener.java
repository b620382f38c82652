package app.ui;

/** A screen told when the direct threads it shows change; the registry holds the list's scroll listeners. */
public interface ThreadEventListener {
    default void onThreadEvent(ListenerRegistry registry) {
    }
}
