package app.ui;

/** The sticker editors' default text look: white text under the default gradient. */
public final class TextColors {
    public static final int DEFAULT_TEXT_COLOR = 0xFFFFFFFF;
    public static final int[] DEFAULT_GRADIENT_COLORS = GradientColors.DEFAULT;

    private TextColors() {
    }
}
