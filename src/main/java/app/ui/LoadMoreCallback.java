package app.ui;

/** Told when a realtime inbox load ends. */
public interface LoadMoreCallback {
    void onLoadFinished(InboxLoadTask task, boolean success);
}
