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
}
