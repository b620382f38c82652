package app.ui;

import android.graphics.Rect;
import android.view.View;

// Measures where a view sits inside a root view once it is laid out, into the given rect.
public final class PositionUpdater implements Runnable {
    public final View rootView;
    public final View view;
    public final Rect bounds;

    private PositionUpdater(View rootView, View view, Rect bounds) {
        this.rootView = rootView;
        this.view = view;
        this.bounds = bounds;
    }

    public static PositionUpdater create(View rootView, View view, Rect bounds) {
        return new PositionUpdater(rootView, view, bounds);
    }

    @Override
    public final void run() {
        this.view.getDrawingRect(this.bounds);
        if (this.view.getParent() != null && this.rootView instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) this.rootView).offsetDescendantRectToMyCoords(this.view, this.bounds);
        }
    }
}
