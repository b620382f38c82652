package app.ui;

// A list screen that a pull refreshes, told of its header and loading state.
public interface PullToRefreshable {
    void onRefresh();

    default void onHeaderVisibilityChanged(boolean visible) {
    }

    default void onLoadingStarted() {
    }

    default void onSectionEmpty() {
    }
}
