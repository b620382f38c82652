package app.ui;

import android.view.View;

// Tapping the drawing tools' undo button takes back the last stroke.
public final class UndoClickListener implements View.OnClickListener {
    public final DrawingToolsPanel panel;

    public UndoClickListener(DrawingToolsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        if (DrawingToolsPanel.hasDrawingController(this.panel)) {
            DrawingToolsPanel.getDrawingController(this.panel).view.undo();
        }
    }
}
