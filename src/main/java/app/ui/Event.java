package app.ui;

/** An event delivered through {@link EventBus} to the listeners of its class. */
public interface Event {
}
