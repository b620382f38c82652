/*
 * Passes a filter row handle's touches to the session's drag controller as raw screen Y values.
 * Down starts the drag, move advances it, and every other action ends it, including cancel.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

// A filter row's handle: pressing it starts dragging the row, moving drags it, and lifting drops it.
public final class FilterDragListener implements View.OnTouchListener {
    private final FilterDragController controller;
    private final FilterItemHolder holder;

    public FilterDragListener(FilterDragController controller, FilterItemHolder holder) {
        this.controller = controller;
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.controller.startDrag(this.holder, event.getRawY());
                break;
            case MotionEvent.ACTION_MOVE:
                this.controller.dragTo(event.getRawY());
                break;
            default:
                this.controller.endDrag();
                break;
        }
        // Returning true consumes every event, so the handle receives the whole gesture and the
        // row does not treat it as a tap.
        return true;
    }
}
