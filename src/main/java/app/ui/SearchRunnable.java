package app.ui;

// Sends the places tab's failed search again when run.
public final class SearchRunnable implements Runnable {
    private final PlaceSearchFragment2 fragment;

    public SearchRunnable(PlaceSearchFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.retryFailedSearch();
    }
}
