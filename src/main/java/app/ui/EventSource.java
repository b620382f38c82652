package app.ui;

// The feed state that a suggested users carousel belongs to.
public interface EventSource {
}
