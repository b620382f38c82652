package app.ui;

// Ties the saved collections list's adapter to its presenter while the screen lives.
public final class FeedRefreshController {
    private CollectionsAdapterApi adapter;
    private CollectionsPresenter presenter;

    public FeedRefreshController(CollectionsAdapterApi adapter, CollectionsPresenter presenter) {
        this.adapter = adapter;
        this.presenter = presenter;
    }

    public void release() {
        this.adapter = null;
        this.presenter = null;
    }
}
