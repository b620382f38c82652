package app.ui;

// The gradient colors and stops that sticker and poll text is drawn with.
public final class GradientColors {
    public static final int[] INSTAGRAM = {0xFF8A3AB9, 0xFFBC2A8D, 0xFFE95950, 0xFFFCCC63};
    public static final int[] DEFAULT = INSTAGRAM;
    public static final int[] colors = {0xFFFF6D00, 0xFFFF0075};
    public static final float[] positions = {0.0f, 1.0f};
    public static final int[] highlightColors = {0xFF7232BD, 0xFFD9008D};
    public static final int[] unhighlightColors = {0xFFB4B4B4, 0xFFDBDBDB};
    public static final float[] gradientStops = {0.0f, 1.0f};
    public static final int[] FIRST_OPTION_COLORS = {0xFF1FC7F5, 0xFF4C68D7};
    public static final int[] SECOND_OPTION_COLORS = {0xFFFF4B6E, 0xFFFF8A00};
    // No stops: the colours spread evenly over the text.
    public static final float[] DEFAULT_MODE = null;

    private GradientColors() {
    }
}
