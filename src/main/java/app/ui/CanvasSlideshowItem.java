package app.ui;

import java.util.ArrayList;
import java.util.List;

// A slideshow block of a canvas: its photos in order.
public final class CanvasSlideshowItem implements CanvasItem {
    public final List<CanvasPhotoItem> photos = new ArrayList<>();

    @Override
    public final CanvasItemType getType() {
        return CanvasItemType.SLIDESHOW;
    }
}
