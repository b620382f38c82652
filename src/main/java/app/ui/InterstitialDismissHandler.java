package app.ui;

// Told when the home feed's legacy interstitial is dismissed: the feed drops its row.
public final class InterstitialDismissHandler {
    public final MainFeedFragment fragment;

    public InterstitialDismissHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onDismissed(FeedBanner banner, FeedSection section) {
        fragment.adapter.notifyDataSetChanged();
    }
}
