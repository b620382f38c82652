package app.ui;

// Told when the home feed's header banner shows or hides, so the sliding header under the action bar lays out again.
public final class HeaderBannerCallback {
    public final MainFeedFragment fragment;

    public HeaderBannerCallback(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onBannerVisibilityChanged(boolean visible) {
        fragment.headerController.update();
    }
}
