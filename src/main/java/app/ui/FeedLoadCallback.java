package app.ui;

/** A screen whose media feed a ProductFeedLoader fetches page by page: it builds the request and takes each page or failure. */
public interface FeedLoadCallback {
    ApiRequestBuilder buildRequest();

    void onLoadSuccess(FeedResponse response, boolean isRefresh, boolean hasMore);

    void onLoadFailed(boolean isRefresh);

    boolean isEmpty();

    boolean isOrganicEligible();

    boolean isSponsoredEligible();

    void onItemClicked(Media media);
}
