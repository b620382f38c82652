package app.ui;

import android.view.View;

/** A thread row that follows a sideways swipe, and the view its menus anchor to. */
public interface SwipeableRow {
    void setSwipeProgress(float distance, float width);

    View getAnchorView();
}
