package app.ui;

import com.dalnera.common.ui.widget.touchinterceptorlayout.TouchInterceptorFrameLayout;

// Hands a view root's touches to its drag-to-dismiss controller: it watches them first and takes over the drag.
public final class DragToDismissAttacher {
    private DragToDismissAttacher() {
    }

    public static void attach(DragToDismissController controller, TouchInterceptorFrameLayout root) {
        root.setInterceptor(controller, controller);
    }
}
