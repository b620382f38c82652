package app.ui;

/** Receives the events of the classes it is registered for on an {@link EventBus}. */
public interface EventListener {
    void onEvent(Event event);
}
