package app.ui;

// The colours of a unit's footer button: its background, its glyph's normal and pressed tints, and its highlight.
public final class FooterColorSet {
    public final int backgroundColor;
    public final int glyphNormalColor;
    public final int glyphActiveColor;
    public final int highlightColor;

    public FooterColorSet(int backgroundColor, int glyphNormalColor, int glyphActiveColor, int highlightColor) {
        this.backgroundColor = backgroundColor;
        this.glyphNormalColor = glyphNormalColor;
        this.glyphActiveColor = glyphActiveColor;
        this.highlightColor = highlightColor;
    }
}
