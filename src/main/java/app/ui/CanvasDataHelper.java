package app.ui;

// Reads what a canvas's data turns on.
public final class CanvasDataHelper {
    private CanvasDataHelper() {
    }

    // A canvas with a header component keeps it pinned above its scrolling blocks.
    public static boolean hasFixedHeader(CanvasDocument canvasData) {
        return CanvasFixedHeaderController.findHeader(canvasData) != null;
    }
}
