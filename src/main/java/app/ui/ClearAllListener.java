package app.ui;

// Once the drawing is cleared, the drawing tools stay open on an empty canvas.
public final class ClearAllListener implements Runnable {
    public final DrawingToolsPanel panel;

    public ClearAllListener(DrawingToolsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void run() {
        this.panel.setState(PanelState.ACTIVE_EMPTY);
    }
}
