package app.ui;

/** Ties the second saved collections list's adapter to its loader while the screen lives. */
public final class SavedCollectionsPresenter {
    private BaseSavedCollectionsListAdapter adapter;
    private SavedCollectionsController controller;

    public SavedCollectionsPresenter(BaseSavedCollectionsListAdapter adapter, SavedCollectionsController controller) {
        this.adapter = adapter;
        this.controller = controller;
    }

    public void release() {
        this.adapter = null;
        this.controller = null;
    }
}
