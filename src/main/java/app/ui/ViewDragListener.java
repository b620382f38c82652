package app.ui;

import android.view.View;

// Told how a DragDropManager drag goes: its start, each move of the floating image, its end and drop, and a cancelled drag.
public interface ViewDragListener {
    void onDragStart(View draggingView, float x, float y);

    void onDragMove(View floatingView, float x, float y, boolean overSource, boolean outsideSource);

    void onDragEnd();

    void onDropped(View draggingView, boolean success);

    void onDragReset();
}
