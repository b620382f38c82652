package app.ui;

// A list screen whose empty view and load-more reader ask it for its loading state, and which can be asked to load again.
public interface LoadingAware extends FeedHost {
    default boolean hasItems() {
        return false;
    }

    default boolean canShowContent() {
        return !isLoading() || hasItems();
    }

    default boolean shouldShowRetry() {
        return false;
    }

    default void onRetry() {
    }
}
