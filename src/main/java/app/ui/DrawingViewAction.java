/*
 * Clears the canvas at once and posts the listener to the view's queue, so the listener runs on a
 * later pass of the view's thread rather than inside run.
 */
package app.ui;

import com.dalnera.ui.widget.drawing.gl.GLDrawingView;

// Clears the drawing canvas, then tells the listener.
public final class DrawingViewAction implements Runnable {
    public final GLDrawingView view;
    public final Runnable listener;

    public DrawingViewAction(GLDrawingView view, Runnable listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void run() {
        this.view.clear();
        this.view.post(this.listener);
    }
}
