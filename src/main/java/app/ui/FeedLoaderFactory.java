package app.ui;

// The spotlight feed's failed pages: it says nothing, keeps the posts it shows, and the next scroll near the end asks
// for the page again.
public final class FeedLoaderFactory implements LabelListener {
    @Override
    public void onFeedLoadFailed() {
    }
}
