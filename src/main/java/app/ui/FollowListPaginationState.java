package app.ui;

// Where a follow list's loading stands: loading, the next page's cursor, and whether the last page failed.
public final class FollowListPaginationState implements FeedHost {
    public boolean isLoading;
    public String nextMaxId;
    public boolean loadFailed;

    @Override
    public final boolean hasMoreItems() {
        return this.nextMaxId != null;
    }
}
