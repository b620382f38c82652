package app.ui;

// Posted when the reels change, so the story viewer rebuilds its list.
public final class ReelRefreshEvent implements Event {
}
