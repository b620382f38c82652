package app.ui;

// The camera's effects have been loaded.
public final class EffectsLoadedEvent implements Event {
}
