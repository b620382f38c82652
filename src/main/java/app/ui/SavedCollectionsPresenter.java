package app.ui;

/** Ties the second saved collections list's adapter to its loader while the screen lives. */
public final class SavedCollectionsPresenter {
    private SavedCollectionsAdapter2 adapter;
    private SavedCollectionsController controller;

    public SavedCollectionsPresenter(SavedCollectionsAdapter2 adapter, SavedCollectionsController controller) {
        this.adapter = adapter;
        this.controller = controller;
    }

    public void release() {
        this.adapter = null;
        this.controller = null;
    }
}
