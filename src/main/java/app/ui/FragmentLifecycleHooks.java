package app.ui;

// A child screen of a tab host: the host asks it to refresh, to set up its loader and to clear its list.
public interface FragmentLifecycleHooks {
    default void onPrepareRefresh() {
    }

    default void refreshFeed(boolean pendingResume) {
    }

    default void setupLoader() {
    }

    default void clearListView() {
    }
}
