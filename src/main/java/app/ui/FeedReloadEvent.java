package app.ui;

// Posted to have the home feed fetched again.
public final class FeedReloadEvent implements Event {
}
