package app.ui;

// A finished video capture: its size, rotation, file and metadata.
public final class CaptureResult {
    public final int width;
    public final int height;
    public final int rotation;
    public final String filePath;
    public Object metadata;
    // Set when the camera is shown again: on a back step from review, and whether the gallery sheet keeps its place.
    public boolean isBackNavigation;
    public boolean skipGallerySnap;

    public CaptureResult(int width, int height, int rotation, String filePath) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.filePath = filePath;
    }
}
