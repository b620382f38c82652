package app.ui;

import java.lang.ref.WeakReference;

// Binds the newest home feed screen as the app's home feed, for the parts that reach the feed from outside its screen.
public final class FeedFragmentBinding {
    public static WeakReference<MainFeedFragment> homeFeed = new WeakReference<>(null);

    public FeedFragmentBinding(MainFeedFragment fragment) {
        homeFeed = new WeakReference<>(fragment);
    }
}
