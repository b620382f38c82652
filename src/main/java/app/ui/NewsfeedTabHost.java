package app.ui;

// The activity tab that holds the activity feed: it answers the feed's footers.
public interface NewsfeedTabHost extends FeedHostCallbacks {
}
