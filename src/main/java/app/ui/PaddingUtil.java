package app.ui;

import android.view.View;

// Changes one side of a view's padding and keeps the other three.
public final class PaddingUtil {
    public static void setTopPadding(View view, int top) {
        if (view.getPaddingTop() != top) {
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }
}
