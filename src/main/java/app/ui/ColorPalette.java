package app.ui;

// The colour sets stickers are drawn in: the default gradient, the rainbow style's colours and the hashtag sticker's.
public final class ColorPalette {
    public static final int[] DEFAULT_GRADIENT = GradientColors.DEFAULT;
    public static final int[] GRADIENT_COLORS = GradientColors.DEFAULT;
    public static final int[] RAINBOW_COLORS = {0xFFFF3B30, 0xFFFF9500, 0xFFFFCC00, 0xFF4CD964, 0xFF007AFF, 0xFF5856D6};
    public static final int[] colors = GradientColors.colors;

    private ColorPalette() {
    }
}
