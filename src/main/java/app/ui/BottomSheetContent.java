package app.ui;

import android.view.View;

// A screen shown in a bottom sheet: its view, how high it opens, whether it may be dragged and what its drags and offsets do.
public interface BottomSheetContent {
    View getFragmentView();

    default void notifyTargetResult() {
    }

    default void resetTopOffset() {
    }

    default boolean isAtTop() {
        return true;
    }

    default void onDrag(int distanceFromAnchor, int consumed) {
    }

    default void onTopOffsetChanged(int topOffset) {
    }

    default float getHeightRatio() {
        return 1.0F;
    }

    default int getScreenOrientation() {
        return -1;
    }

    default boolean supportsSwipeDismiss() {
        return false;
    }
}
