package app.ui;

// A captured photo or video as the story composer keeps it: its kind, file, length, filter and camera effect, and whether it came from the preview.
public class MediaRecord {
    public String id;
    public int kind;
    public String path;
    public int duration;
    public int filterId;
    public Effect cameraEffect;
    public boolean isPreview;

    public String getId() {
        return this.id;
    }
}
