package app.ui;

// The paging state of a list loaded page by page: loading, failed, and the cursor of the next page.
public class ImportPageState implements FeedHost {
    public boolean loading;
    public boolean loadFailed;
    public boolean hasError;
    public boolean hasMore;
    public String cursor;
    public Object adapter;

    @Override
    public final boolean isLoading() {
        return this.loading;
    }

    public final boolean isFailed() {
        return this.loadFailed || this.hasError;
    }

    @Override
    public final boolean hasError() {
        return isFailed();
    }

    @Override
    public final boolean hasMore() {
        return this.hasMore || this.cursor != null;
    }
}
