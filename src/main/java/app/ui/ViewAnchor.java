package app.ui;

import android.view.View;

// The view that a post's action sheet opens from, with the area of it that was touched (null: the whole view).
public final class ViewAnchor {
    public final View view;
    public final Object bounds;

    public ViewAnchor(View view, Object bounds) {
        this.view = view;
        this.bounds = bounds;
    }
}
