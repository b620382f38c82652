/*
 * Looks up the brush named by the tool type in the panel's brush provider and applies it through
 * DrawingToolsPanel.applyBrush with false. If the provider does not know the name, the current
 * brush stays.
 */
package app.ui;

import android.view.View;

// Tapping a drawing tool switches to its brush.
public final class ToolClickListener implements View.OnClickListener {
    public final DrawingToolsPanel panel;
    public final ToolType type;

    public ToolClickListener(DrawingToolsPanel panel, ToolType type) {
        this.panel = panel;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        RenderEffect brush = this.panel.brushProvider.findBrush(this.type.brushName);
        if (brush != null) {
            DrawingToolsPanel.applyBrush(this.panel, brush, false);
        }
    }
}
