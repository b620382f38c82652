package app.ui;

// The saved posts picker's next page, asked for through its debouncer.
public final class SavedFeedPagerCallback implements Runnable {
    public final SavedFeedFragment fragment;

    public SavedFeedPagerCallback(SavedFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.loadMore();
    }
}
