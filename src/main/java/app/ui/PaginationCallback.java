package app.ui;

// Asks the place screen for the next page of the shown sort order.
public final class PaginationCallback implements Runnable {
    public final LocationFeedFragment fragment;

    public PaginationCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        LocationFeedFragment.loadMore(this.fragment, false);
    }
}
