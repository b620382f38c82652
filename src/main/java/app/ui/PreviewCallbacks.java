package app.ui;

/** A screen that shows previews of what a user is about to link or post. */
public interface PreviewCallbacks {
    default void onPreviewShown() {
    }

    default void onPreviewHidden() {
    }
}
