package app.ui;

// What a feed row's save-to-collection call-to-action does when its parts are tapped.
public interface CtaCallback {
    void onSaveToCollectionClicked(Media media);

    void onViewSavedClicked(Media media);
}
