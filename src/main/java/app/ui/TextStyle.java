package app.ui;

// A colour for story text with the shadow drawn under it.
public final class TextStyle {
    public final int color;
    public final TextShadowStyle shadow;

    public TextStyle(int color, TextShadowStyle shadow) {
        this.color = color;
        this.shadow = shadow;
    }
}
