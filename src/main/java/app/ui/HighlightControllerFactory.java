package app.ui;

import android.view.View;

// Makes the press feedback of a tray tile: the tile shrinks a little while pressed.
public final class HighlightControllerFactory {
    private static final float PRESSED_SCALE = 0.95f;

    private HighlightControllerFactory() {
    }

    public static TouchHelper create(View view, HighlightHolderContract holder) {
        TouchHelper touchHelper = new TouchHelper(view, PRESSED_SCALE, true, false);
        view.setOnTouchListener(touchHelper);
        return touchHelper;
    }
}
