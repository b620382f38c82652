package app.ui;

// The question above a poll sticker: its text, text size, width and the space below it.
public final class StickerStyle {
    public final CharSequence text;
    public final float textSize;
    public final int width;
    public final int spacing;

    public StickerStyle(CharSequence text, float textSize, int width, int spacing) {
        this.text = text;
        this.textSize = textSize;
        this.width = width;
        this.spacing = spacing;
    }
}
