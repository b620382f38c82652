package app.ui;

// The grid rows' tap on a post of a hashtag or place feed: the feed shows its posts one by one
// and the screen's own callback is told.
public final class SectionLoader implements ShoppingCallback {
    public final FeedController controller;
    public final ItemSource itemSource;
    public final ShoppingCallback callback;

    public SectionLoader(FeedController controller, ItemSource itemSource, ShoppingCallback callback) {
        this.controller = controller;
        this.itemSource = itemSource;
        this.callback = callback;
    }

    @Override
    public void onGridMediaClicked(Media media, int position) {
        this.controller.feedModeEnabled = true;
        this.controller.showFeed();
        if (this.callback != null) {
            this.callback.onGridMediaClicked(media, position);
        }
    }
}
