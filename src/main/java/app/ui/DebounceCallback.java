package app.ui;

// The place screen's debounced work: rebuilds its list once after a burst of changes.
public final class DebounceCallback implements Runnable {
    public final LocationFeedFragment fragment;

    public DebounceCallback(LocationFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (this.fragment.adapter != null) {
            LocationFeedAdapter.rebuildItems(this.fragment.adapter);
        }
    }
}
