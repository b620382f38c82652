package app.ui;

// Told when the home feed's header section shows a banner: marks the header shown and logs it.
public final class HeaderShownHandler {
    public final MainFeedFragment fragment;

    public HeaderShownHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onHeaderShown(FeedBanner banner, FeedSection section) {
        MainFeedFragment.handleHeaderSectionShown(fragment, banner, section);
    }
}
