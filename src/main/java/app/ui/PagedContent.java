package app.ui;

/** A results page that may load more results as the user scrolls. */
public interface PagedContent {
    default boolean canLoadMore() {
        return hasMoreResults();
    }

    default boolean hasMoreResults() {
        return false;
    }
}
