package app.ui;

/** Loads a paged feed and tracks its cursor and state. */
public class DataLoader {

    public DataLoader(Object arg0, Object userId, Object getLoaderManager) {
    }

    public DataLoader(Object context, Object userId, Object getLoaderManager, Object getClusters, Object getCursor) {
    }

    public Object nextCursor;
    public LoadState state;
    public String nextMaxId;
    public LoadState loadState;
    public Object loaderSession;

    public boolean shouldLoad() {
        return false;
    }

    public boolean hasMore() {
        return false;
    }

    public boolean hasMorePages() {
        return false;
    }

    public boolean isReadyToLoadMore() {
        return false;
    }

    public boolean canLoadMore() {
        return false;
    }

    public boolean hasLoaded() {
        return false;
    }

    public void load(Object p0) {
    }
}
