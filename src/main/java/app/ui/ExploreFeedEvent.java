package app.ui;

// Asks the explore cluster feeds to load again from their first page.
public final class ExploreFeedEvent implements Event {
}
