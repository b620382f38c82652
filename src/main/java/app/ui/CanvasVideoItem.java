package app.ui;

// A video block of a canvas: the cover shown until it plays, the video and whether it has sound.
public final class CanvasVideoItem implements CanvasItem {
    public CanvasImage coverImage;
    public CanvasVideo video;
    public boolean hasAudio;

    @Override
    public final CanvasItemType getType() {
        return CanvasItemType.VIDEO;
    }
}
