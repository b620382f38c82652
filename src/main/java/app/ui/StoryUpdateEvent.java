package app.ui;

// Posted when a story changes, so an open story viewer can refresh it.
public final class StoryUpdateEvent implements Event {
}
