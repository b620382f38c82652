package app.ui;

// Asks the activity feed to reload its sections.
public final class FeedRefreshEvent implements Event {
}
