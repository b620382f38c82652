package app.ui;

import android.text.TextPaint;

// How a block of text is laid out: its paint, width, extra line space, line spacing multiplier and padding.
public final class TextLayoutParams {
    public final TextPaint paint;
    public final int width;
    public final float extraLineSpace;
    public final float lineSpacingMultiplier;
    public final boolean includePad;

    public TextLayoutParams(TextPaint paint, int width, float extraLineSpace, float lineSpacingMultiplier, boolean includePad) {
        this.paint = paint;
        this.width = width;
        this.extraLineSpace = extraLineSpace;
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        this.includePad = includePad;
    }
}
