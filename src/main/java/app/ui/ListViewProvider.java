package app.ui;

import android.view.View;

/** A screen that hands out the view that scrolls its content. */
public interface ListViewProvider {
    default View getScrollingView() {
        return null;
    }
}
