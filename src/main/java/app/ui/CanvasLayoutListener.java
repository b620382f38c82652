package app.ui;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;

// Once a bound canvas's list is first laid out: its vertical drags go to the canvas's swipe gestures, and the
// layout is logged; then this listener removes itself.
public final class CanvasLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private final CanvasLayout layout;

    public CanvasLayoutListener(CanvasLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onGlobalLayout() {
        this.layout.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        final GestureDetectorComposite gestures = this.layout.gestureDetector;
        this.layout.recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                return gestures.onTouch(recyclerView, event);
            }

            @Override
            public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
                gestures.onTouch(recyclerView, event);
            }
        });
        PerfLogger.getInstance().logger.logPoint(EventType.CANVAS, this.layout.canvasId.hashCode(), "laid_out");
    }
}
