package app.ui;

/** A results page that may load more results as the user scrolls. */
public interface PagedContent {
    default boolean canLoadMore() {
        return isAtTop();
    }

    default boolean hasMoreResults() {
        return isAtEnd();
    }

    default boolean isAtTop() {
        return hasMoreResults();
    }

    default boolean isAtEnd() {
        return false;
    }
}
