package app.ui;

// Posted when a direct thread changes, so the story viewer refreshes its reply state.
public final class DirectUpdateEvent implements Event {
}
