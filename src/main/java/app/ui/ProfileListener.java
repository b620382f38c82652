package app.ui;

// Hears about the home feed's profile rows for the feed's screen.
public final class ProfileListener {
    public final MainFeedFragment fragment;

    public ProfileListener(MainFeedFragment fragment) {
        this.fragment = fragment;
    }
}
