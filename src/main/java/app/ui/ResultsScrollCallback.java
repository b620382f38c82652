package app.ui;

// Asks the results list's owner for the next page when the list nears its end.
public final class ResultsScrollCallback {
    private final ResultsListDelegate delegate;

    public ResultsScrollCallback(ResultsListDelegate delegate) {
        this.delegate = delegate;
    }

    public void onLoadMore() {
        this.delegate.onLoadMore();
    }
}
