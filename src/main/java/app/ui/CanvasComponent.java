package app.ui;

import java.util.ArrayList;
import java.util.List;

// One component of a canvas (rich) story item, such as its header, a photo, a video or a slideshow.
public final class CanvasComponent {
    public final String id;
    public final CanvasComponentType type;
    public CanvasImage image;

    public CanvasComponent(String id, CanvasComponentType type) {
        this.id = id;
        this.type = type;
    }

    public String videoUrl;
    // A button's text, the address it opens, its colour, its styles and its padding.
    public String text;
    public String url;
    public int color;
    public final List<CanvasButtonStyle> styles = new ArrayList<>();
    public CanvasPadding padding;
    public final List<CanvasComponent> children = new ArrayList<>();
}
