package app.ui;

import android.view.MotionEvent;
import android.view.View;

// A filter row takes no tap while a row is being dragged by its handle.
public final class FilterHandleTouchListener implements View.OnTouchListener {
    private final FilterItemHolder holder;
    private final FilterDragController controller;

    public FilterHandleTouchListener(FilterItemHolder holder, FilterDragController controller) {
        this.holder = holder;
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.controller.isDragging();
    }
}
