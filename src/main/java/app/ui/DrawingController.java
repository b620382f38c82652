package app.ui;

import com.dalnera.ui.widget.drawing.gl.GLDrawingView;

// The drawing tools' canvas, made when the panel's view stub is first inflated.
public final class DrawingController {
    public final DrawingToolsPanel panel;
    public final GLDrawingView view;
    public final GLDrawingView canvasHolder;
    public final GLDrawingView canvasView;

    public DrawingController(DrawingToolsPanel panel, GLDrawingView view) {
        this.panel = panel;
        this.view = view;
        this.canvasHolder = view;
        this.canvasView = view;
        view.panel = panel;
    }
}
