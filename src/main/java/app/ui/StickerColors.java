package app.ui;

// The two-colour gradients the tray's labelled stickers are drawn in.
public final class StickerColors {
    public static final int[] PRIMARY = {0xFF3897F0, 0xFF3897F0};
    public static final int[] SECONDARY = {0xFF262626, 0xFF262626};

    private StickerColors() {
    }
}
