package app.ui;

import android.view.View;

// The rows a list lays out: the first and last positions on screen (-1: none), and the view at a position.
public interface VisiblePositionProvider {
    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    View getViewAt(int position);
}
