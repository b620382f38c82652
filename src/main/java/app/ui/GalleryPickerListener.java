/*
 * The gallery panel's side of a capture sheet: the sheet reports its drag, slide, release and
 * settle to it, and asks whether it may drag. The default methods map the SheetGestureTarget calls
 * onto the panel's own methods.
 */
package app.ui;

import com.dalnera.common.gallery.Medium;

import java.util.List;

// The gallery panel of a capture sheet as the sheet and the capture screen drive it: its sheet's drag and slide, loading and its grid's position.
public interface GalleryPickerListener extends SheetGestureTarget {
    void onGalleryScrolled();

    boolean onBackPressed();

    void onAttached();

    void onDetached();

    void onDismissStarted();

    boolean onSheetReleased(boolean isDismissing, boolean swipingUp, float yVelocity, float startOverlayAlpha, float startBlackout, float distanceToTop, float draggedPercentage);

    void onSheetSettled(boolean isOpening, boolean fromSwipe, float yVelocity, float draggedPercentage);

    void onSheetStateChanged(boolean isDragging);

    void onSheetDragged(boolean isReachingTop, boolean showBlackout, float startOverlayAlpha, float startBlackout, float distanceToTop, float draggedPercentage);

    void onSheetSlide(float collapseThreshold, float draggedPercentage);

    boolean canDragSheet(float positionPercentage, float rawY, float rawX);

    void resetPermissionCheck();

    boolean isSelectionAllowed();

    boolean isListAtTop();

    void scrollToTop();

    void collapseGallery();

    void pauseLoading();

    void preloadFirst();

    int getMediumCount();

    void onFoldersChanged(List folders);

    void onSelectionCleared(Medium medium, int position);

    @Override
    default boolean canScroll() {
        // Scrolling is allowed only while the grid sits at its top.
        return isListAtTop();
    }

    @Override
    default void onPreCapture() {
        // Loading pauses before a capture.
        pauseLoading();
    }

    @Override
    default void setExpanded(boolean expanded) {
        // Collapsing returns the grid to its top; expanding leaves it where it is.
        if (!expanded) {
            scrollToTop();
        }
    }
}
