package app.ui;

// Sends the places tab's failed search again when run.
public final class SearchRunnable implements Runnable {
    private final PlaceResultsFragment fragment;

    public SearchRunnable(PlaceResultsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.retryFailedSearch();
    }
}
