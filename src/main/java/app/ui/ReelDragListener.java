package app.ui;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

/** Told of the story viewer's drag-to-dismiss: whether a drag may start, its moves and its end. */
public interface ReelDragListener {
    TouchInterceptorFrameLayout getViewRoot();

    boolean shouldStartDismissDrag(DragToDismissController controller, float x, float y);

    boolean onDragStarted(DragToDismissController controller, float x, float y);

    void onViewPagerDrag(DragToDismissController controller, float x, float y, float progress, boolean dismissing);

    void onDragEnd(DragToDismissController controller, float startX, float startY, float endX, float endY, float velocity);

    void onDragEnded(DragToDismissController controller);
}
