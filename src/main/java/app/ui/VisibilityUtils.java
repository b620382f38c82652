package app.ui;

import android.graphics.Rect;
import android.view.View;

// Whether a view is on screen.
public final class VisibilityUtils {
    private VisibilityUtils() {
    }

    // True when at least the given share of the view's height is on screen.
    public static boolean isVisible(View view, float minShare) {
        Rect visible = new Rect();
        return view != null && view.getHeight() > 0 && view.getGlobalVisibleRect(visible) && visible.height() >= minShare * view.getHeight();
    }
}
