package app.ui;

// Told when the home feed's legacy interstitial placement shows a banner: logs it.
public final class InterstitialShownHandler {
    public final MainFeedFragment fragment;

    public InterstitialShownHandler(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onInterstitialShown(FeedBanner banner, FeedSection section) {
        MainFeedFragment.logSectionShown(fragment, banner, section);
    }
}
