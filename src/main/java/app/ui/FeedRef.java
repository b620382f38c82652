package app.ui;

/** The place screen a place feed's loader reports to. */
public final class FeedRef {
    public final LocationFeedFragment fragment;

    public FeedRef(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }
}
