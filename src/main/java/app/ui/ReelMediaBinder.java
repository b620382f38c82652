package app.ui;

// Binds a story item's mention layer: the media's aspect ratio and the item's overlay text; a rebind of the same item leaves it as it is.
public final class ReelMediaBinder {
    private ReelMediaBinder() {
    }

    public static void bind(ReelMentionController controller, ReelItem item, boolean rebound) {
        if (!rebound) {
            controller.overlay.setState(item.getAspectRatio(), item.getOverlayText());
        }
    }
}
