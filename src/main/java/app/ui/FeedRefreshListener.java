package app.ui;

// A feed screen that the tab bar and the direct inbox talk to: scroll to top on a tab tap, unread counts, the visible page.
public interface FeedRefreshListener {
    void onScrollToTopRequested();

    void onUnreadCountChanged(UnreadCountUpdate update);

    void onVisibleFragmentChanged(FeedHost feedHost);

    int getCurrentViewType();

    boolean isFeedEmpty();
}
