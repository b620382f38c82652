package app.ui;

// The colours of a feed post's call-to-action row, as it shows when not pressed and when pressed (selected).
public final class CtaColors {
    public final int defaultBackground;
    public final int selectedTextColor;
    public final int unselectedTextColor;
    public final int pressedBackground;
    public final int unselectedMetadataColor;
    public final int selectedMetadataColor;

    public CtaColors(int defaultBackground, int selectedTextColor, int unselectedTextColor, int pressedBackground,
                     int unselectedMetadataColor, int selectedMetadataColor) {
        this.defaultBackground = defaultBackground;
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = unselectedTextColor;
        this.pressedBackground = pressedBackground;
        this.unselectedMetadataColor = unselectedMetadataColor;
        this.selectedMetadataColor = selectedMetadataColor;
    }
}
