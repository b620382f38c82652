package app.ui;

import android.view.MotionEvent;

// A part of a sliding sheet that is released with it.
public interface SheetCallbacks {
    void destroy();

    default void onSheetScrolled(float scrollRatio, float sheetVelocity) {
    }

    default boolean onSheetTouchDown(MotionEvent event) {
        return false;
    }

    default boolean onSheetTouchEvent(MotionEvent event) {
        return false;
    }

    default boolean onInterceptTouch(MotionEvent event) {
        return false;
    }

    default boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
