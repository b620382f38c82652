package app.ui;

// The row under the story picker's search results that shows while a search runs: a tap redraws the results.
public final class SearchItemsListener implements FooterListener {
    private final RecipientSearchAdapter adapter;

    public SearchItemsListener(RecipientSearchAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onRetry() {
        this.adapter.notifyItemsChanged();
    }
}
