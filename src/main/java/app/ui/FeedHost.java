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
}
