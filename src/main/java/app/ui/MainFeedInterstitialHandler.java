package app.ui;

// Told when the home feed's interstitial shows a banner: logs it.
public final class MainFeedInterstitialHandler {
    public final MainFeedFragment fragment;

    public MainFeedInterstitialHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onInterstitialShown(FeedBanner banner, FeedSection section) {
        MainFeedFragment.logSectionShown(fragment, banner, section);
    }
}
