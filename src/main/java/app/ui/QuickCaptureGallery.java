package app.ui;

// A gallery in the quick capture camera: the capture screen's lifecycle, the drawer's slide and the drag of its sheet reach it.
public interface QuickCaptureGallery {
    void onHostResume();

    void stopLoading();

    void reloadGallery();

    void onMediaStoreChanged();

    // The camera shows the gallery again, or leaves it.
    void activate();

    void deactivate();

    void hidePreview(boolean immediately);

    void onSlide(float slideOffset, float velocity);

    void onSettle(boolean canTransitionToDismissed, boolean shouldDismiss, float finalVelocity, float finalOffset);

    void onDragStarted();

    void onDragUpdate(boolean canTransitionToDismissed, boolean shouldDismiss, float mediaVelocity, float currentOffset, float mediaAlpha, float backgroundTabAlpha);

    boolean onDragReleased(boolean canTransitionToDismissed, boolean shouldDismiss, float velocityX, float velocityY, float offsetX, float offsetY, float alpha);

    void resetDragState();

    boolean shouldInterceptDrag(float x, float y, float deltaY);

    boolean isDragEnabled();

    void scrollToTop();

    boolean isScrolledToTop();

    int getMediaCount();

    boolean onBackPressed();

    // The picked media go on to the camera; a gallery that picks one at a time has nothing to confirm.
    default void onConfirmSelection() {
    }
}
