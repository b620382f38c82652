package app.ui;

// Who hears the choices of a story's report menu: a reason to hide the item for, or a show-less choice.
public interface BroadcastTarget {
    void onReasonSelected(FeedRefreshReason feedRefreshReason);

    void onShowLessConfirmed();
}
