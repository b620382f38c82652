package app.ui;

// The place feed's loading state as its list sees it: loading, more pages, and the next page of the shown sort order.
public final class EmptyStateListener implements Loadable {
    public final LocationFeedFragment fragment;

    public EmptyStateListener(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean isLoading() {
        return this.fragment.dataSource != null && this.fragment.dataSource.isLoading(this.fragment.sortMode);
    }

    @Override
    public boolean hasMore() {
        return this.fragment.dataSource != null && this.fragment.dataSource.hasMore(this.fragment.sortMode);
    }

    @Override
    public boolean hasRetryError() {
        return this.fragment.dataSource != null && this.fragment.dataSource.hasFailed(this.fragment.sortMode);
    }

    @Override
    public boolean hasItems() {
        return this.fragment.adapter != null && !this.fragment.adapter.isEmpty();
    }

    @Override
    public void loadMore() {
        LocationFeedFragment.loadMore(this.fragment, false);
    }
}
