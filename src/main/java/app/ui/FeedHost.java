/*
 * Every method has a default, so an implementer overrides only what it tracks. hasMorePages falls
 * through hasMore to hasMoreItems, and hasResults and isRetryNeeded come from getTotal and
 * hasError.
 */
package app.ui;

/** A feed screen whose paging state adapters and controllers read. */
public interface FeedHost {
    default boolean hasMoreItems() {
        return false;
    }

    default boolean hasMore() {
        return hasMoreItems();
    }

    default boolean hasMorePages() {
        return hasMore();
    }

    default int getTotal() {
        return 0;
    }

    default boolean isLoading() {
        return false;
    }

    default boolean hasError() {
        return false;
    }

    default void onFeedCleared() {
    }

    default void addListener(Object listener) {
    }

    default void removeListener(Object listener) {
    }

    default boolean hasResults() {
        return getTotal() > 0;
    }

    default boolean isRetryNeeded() {
        return hasError();
    }

    default boolean shouldShowFooter() {
        // While loading with a total of 0 the footer is hidden; loaded, or loading with results,
        // it shows.
        return !isLoading() || hasResults();
    }

    default void loadNextPage() {
    }

    default void loadNextPageIfReady() {
        // A page is asked for only when idle, not in error, and more exist.
        if (!isLoading() && !isRetryNeeded() && hasMorePages()) {
            loadNextPage();
        }
    }
}
