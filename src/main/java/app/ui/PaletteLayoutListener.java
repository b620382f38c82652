package app.ui;

import android.view.View;

// Keeps the drawing tools' stroke width slider just below the brush palette as the palette lays out.
public final class PaletteLayoutListener implements View.OnLayoutChangeListener {
    public final DrawingToolsPanel panel;

    public PaletteLayoutListener(DrawingToolsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        this.panel.strokeWidthTool.setTranslationY(bottom - this.panel.strokeWidthTool.getTop());
    }
}
