package app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

// Marks camera text as emphasised: drawn bold in the style's emphasis colour.
public final class TextEmphasisSpan extends CharacterStyle {
    public int color;

    public TextEmphasisSpan(int color) {
        this.color = color;
    }

    public TextEmphasisSpan(android.content.Context context, TextStyle style) {
        this(style.color);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(this.color);
        paint.setFakeBoldText(true);
    }
}
