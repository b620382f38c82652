package app.ui;

// Told when the home feed's header section shows a tooltip: logs the banner as viewed.
public final class TooltipHandler {
    public final MainFeedFragment fragment;

    public TooltipHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onTooltip(FeedBanner banner) {
        MainFeedFragment.logSectionViewed(fragment, banner);
    }
}
