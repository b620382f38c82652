package app.ui;

// Told when the home feed's header banner is dismissed: the feed drops its row.
public final class MainFeedDismissHandler {
    public final MainFeedFragment fragment;

    public MainFeedDismissHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onDismissed(FeedBanner banner, FeedSection section) {
        fragment.adapter.notifyDataSetChanged();
    }
}
