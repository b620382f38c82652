package app.ui;

// A search results list's owner: it loads the next page, retries a failed search (the "search for" row's tap),
// refreshes its host and hides the keyboard. Tabs name these steps differently; each name hands on to the next.
public interface ResultsListDelegate extends FooterListener {
    default void onLoadMore() {
        loadNextPage();
    }

    default void loadNextPage() {
    }

    @Override
    default void onRetry() {
        retryFailedSearch();
    }

    default void retryFailedSearch() {
    }

    default void onRefresh() {
        requestRefresh();
    }

    default void requestRefresh() {
    }

    default void hideKeyboard() {
    }
}
