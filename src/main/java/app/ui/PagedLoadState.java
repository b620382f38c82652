package app.ui;

/** A paged list's load: whether a page is loading, whether it refreshes the list, more exist, or the last failed. */
public final class PagedLoadState {
    public boolean loading;
    public boolean refreshing;
    public boolean hasMore = true;
    public boolean hasError;

    // A refresh starts the paging again.
    public void reset() {
        this.loading = false;
        this.refreshing = false;
        this.hasMore = true;
        this.hasError = false;
    }

    public boolean isRefreshing() {
        return this.loading && this.refreshing;
    }
}
