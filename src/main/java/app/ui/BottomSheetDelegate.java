package app.ui;

import android.view.View;

// A screen shown in a bottom sheet: the view the sheet scrolls, and what it does as the sheet moves.
public interface BottomSheetDelegate {
    default View getContentView() {
        return null;
    }

    default void onSheetExpanded() {
    }

    default void onSheetSlide(int offset, int range) {
    }

    default int getHeightMode() {
        return -1;
    }

    default float getPeekRatio() {
        return 1.0f;
    }

    default boolean isFullScreen() {
        return true;
    }

    default boolean isHideable() {
        return true;
    }

    default void onSheetDismissed() {
    }

    default void onSheetDragStart(int state) {
    }

    // Where the sheet scrolls its content to (-1: nowhere), and whether its content is at its top.
    default int getScrollTarget() {
        return -1;
    }

    default boolean hasMoreResults() {
        return false;
    }

    default boolean isScrollable() {
        return false;
    }

    default void onScrolled(int dx, int dy) {
    }

    default void onScrollIdle() {
    }

    default void onScrollStateChanged(int state) {
    }

    default void hideKeyboard() {
    }

    default float getAspectRatio() {
        return 1.0f;
    }

    default int getPreferredHeight() {
        return -1;
    }

    default float getHeightRatio() {
        return 1.0f;
    }

    default boolean isScrolledToTop() {
        return true;
    }

    default boolean isSheetDraggable() {
        return false;
    }

    default boolean allowsSwipeDismiss() {
        return false;
    }

    default void logDismiss() {
    }

    default void onSheetStateChanged(int state) {
    }

    // The chronological action log's sheet: whether its list is at its top, what it is anchored to, where it rests
    // (a fraction of the window from the top), its header, and what its list tells it.
    default boolean isAtTop() {
        return true;
    }

    default View getAnchorView() {
        return null;
    }

    default float getFractionalOffset() {
        return 0.0f;
    }

    default int getHeaderHeight() {
        return 0;
    }

    default boolean isHeaderEnabled() {
        return false;
    }

    default void onScrollStateIdle() {
    }

    default void onItemSelected(int position) {
    }

    default void onDetachedFromWindow() {
    }

    default void onQueryChanged(String query) {
    }

    default void onRangeChanged(int first, int last) {
    }
}
