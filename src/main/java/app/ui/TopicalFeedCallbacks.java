package app.ui;

// A cluster feed page's load state, as its footer and scroll paging read it.
public interface TopicalFeedCallbacks {
    boolean needsRetry();

    void reloadFeed();

    void refreshIfStale();

    boolean isAdapterLoading();

    boolean shouldShowLoadingFooter();

    boolean isLoadingState();
}
