package app.ui;

// Binds a story item's mention layer: the media's aspect ratio, the item's overlay text and its stickers' tap areas; a rebind of the same item leaves it as it is.
public final class ReelMediaBinder {
    private ReelMediaBinder() {
    }

    public static void bind(ReelMentionController controller, ReelItem item, boolean rebound) {
        if (!rebound) {
            controller.overlay.setState(item.getAspectRatio(), item.getOverlayText());
            controller.overlay.setMentions(item.mentions);
        }
    }
}
