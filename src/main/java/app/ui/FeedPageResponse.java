package app.ui;

/** A page of the explore grid: a feed page, from the cache or the backend, and the token of the page after it. */
public final class FeedPageResponse extends FeedResponse {
    public boolean isCached() {
        return isFromCache();
    }

    public String getPagingToken() {
        return this.nextMaxId;
    }
}
