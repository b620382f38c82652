package app.ui;

import java.util.List;

// A button block of a canvas: its text in its colour, filled or outlined, and the address a tap opens.
public final class CanvasButtonItem implements CanvasItem {
    public String text;
    public String url;
    public int color;
    public List<CanvasButtonStyle> styles;
    public CanvasPadding padding;

    @Override
    public final CanvasItemType getType() {
        return CanvasItemType.BUTTON;
    }
}
