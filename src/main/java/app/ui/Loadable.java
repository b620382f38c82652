/*
 * Describes a paged list source with defaults only. Most of them derive from isLoading, hasItems,
 * hasMore, hasRetryError and loadMore, so overriding those answers the aliases too. With nothing
 * overridden, a source reports no items, no more pages and no error, and loading does nothing.
 */
package app.ui;

/** A list source that loads its content page by page and tells its loading state. */
public interface Loadable {
    default boolean isLoading() {
        return false;
    }

    default boolean hasItems() {
        return false;
    }

    default boolean hasMore() {
        return false;
    }

    default boolean hasRetryError() {
        return false;
    }

    default void loadMore() {
    }

    default boolean hasMoreItems() {
        return hasMore();
    }

    default boolean isExhausted() {
        return !hasMore();
    }

    default boolean isFailed() {
        return hasRetryError();
    }

    default boolean hasError() {
        return hasRetryError();
    }

    default boolean isEnabled() {
        return true;
    }

    default void load() {
        loadMore();
    }

    default boolean canLoadMore() {
        // A page is asked for only while more exist and none is loading, so calls made while
        // isLoading is true do nothing.
        return hasMore() && !isLoading();
    }

    default void loadMoreIfNeeded() {
        if (canLoadMore()) {
            loadMore();
        }
    }

    default boolean isContentReady() {
        return hasItems();
    }

    default boolean isRefreshing() {
        return false;
    }

    default boolean isBusy() {
        return isLoading();
    }

    default boolean hasThreadId() {
        return true;
    }

    default boolean needsRetry() {
        return hasRetryError();
    }

    default boolean hasContent() {
        return hasItems();
    }

    default boolean shouldShowContent() {
        // Content shows once loading ends, or during a load if items are already there; only a
        // load with no items yet hides it.
        return !isLoading() || hasItems();
    }

    default boolean hasNoResultsToShow() {
        return shouldShowContent();
    }

    default void onRefresh() {
        loadMore();
    }

    // Whether the list's items may be counted as organic and as sponsored impressions.
    default boolean isOrganicEligible() {
        return false;
    }

    default boolean isSponsoredEligible() {
        return false;
    }
}
