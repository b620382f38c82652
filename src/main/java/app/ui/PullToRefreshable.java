package app.ui;

// A list screen that a pull refreshes, told of its header and loading state.
public interface PullToRefreshable {
    void onRefresh();

    void onHeaderVisibilityChanged(boolean visible);

    void onLoadingStarted();

    void onSectionEmpty();
}
