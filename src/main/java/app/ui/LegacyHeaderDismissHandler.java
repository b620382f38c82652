package app.ui;

// Told when the home feed's legacy header is dismissed: the feed drops its row.
public final class LegacyHeaderDismissHandler {
    public final MainFeedFragment fragment;

    public LegacyHeaderDismissHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onDismissed(FeedBanner banner, FeedSection section) {
        fragment.adapter.notifyDataSetChanged();
    }
}
