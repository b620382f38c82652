package app.ui;

// A promotion at the top of the activity feed: its kind in type, its content in payload, and the megaphone it shows, if any.
public class FeedSnapshot extends FeedItem {
    public MegaphoneModel megaphone;
}
