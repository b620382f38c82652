package app.ui;

// Takes the events a channel delivers, after they pass its filter.
public interface ReelErrorListener extends EventListener {
    default boolean matches(Event event) {
        return true;
    }

    void onEvent(Event event);
}
