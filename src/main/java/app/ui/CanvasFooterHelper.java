package app.ui;

// Reads a canvas's footer and its named elements.
public final class CanvasFooterHelper {
    private CanvasFooterHelper() {
    }

    public static CanvasFooter getFooter(CanvasDocument canvasData) {
        return canvasData != null ? canvasData.footer : null;
    }

    public static SwipeListener findElement(CanvasFooter footer, String name) {
        return footer.elements.get(name);
    }
}
