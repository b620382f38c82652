package app.ui;

import android.view.View;

/** A view's layout direction: 0 left to right, 1 right to left. */
public final class ViewLayoutCompat {
    private ViewLayoutCompat() {
    }

    public static int getLayoutDirection(View view) {
        return view.getLayoutDirection();
    }
}
