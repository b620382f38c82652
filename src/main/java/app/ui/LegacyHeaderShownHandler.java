package app.ui;

// Told when the home feed's legacy header placement shows a banner: marks the header shown and logs it.
public final class LegacyHeaderShownHandler {
    public final MainFeedFragment fragment;

    public LegacyHeaderShownHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onHeaderShown(FeedBanner banner, FeedSection section) {
        MainFeedFragment.handleHeaderSectionShown(fragment, banner, section);
    }
}
