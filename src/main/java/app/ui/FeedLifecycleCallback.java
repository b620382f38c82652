package app.ui;

// What the home feed does at its lifecycle steps beyond its own code: its direct badge shows the current unread count when it resumes.
public final class FeedLifecycleCallback {
    public final MainFeedFragment fragment;

    public FeedLifecycleCallback(MainFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void onResume() {
        fragment.onUnreadCountChanged(new UnreadCountUpdate(UnreadCounts.INSTANCE.getCount(fragment.session)));
    }
}
