package app.ui;

/** A screen whose media feed a ProductFeedLoader fetches page by page: it builds the request and takes each page or failure. */
public interface FeedLoadCallback extends ComposerSettings {
    default ApiRequestBuilder buildRequest() {
        return createShoppableMediaRequest();
    }

    default ApiRequestBuilder createShoppableMediaRequest() {
        return null;
    }

    default void onLoadSuccess(FeedResponse response, boolean isRefresh, boolean hasMore) {
        onFeedPageLoaded(response, isRefresh, response.fromCache);
    }

    default void onFeedPageLoaded(FeedResponse response, boolean reset, boolean cached) {
    }

    default void onLoadFailed(boolean isRefresh) {
        onRefreshFailed(isRefresh);
    }

    default void onRefreshFailed(boolean isFirst) {
    }

    boolean isEmpty();

    boolean isOrganicEligible();

    boolean isSponsoredEligible();

    default void onItemClicked(Media media) {
    }
}
