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
}
