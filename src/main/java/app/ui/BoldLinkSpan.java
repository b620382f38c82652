package app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

// Draws a part of a feed text line as a link: in the link colour, bold when asked.
public class BoldLinkSpan extends CharacterStyle implements UpdateAppearance {
    private final boolean bold;
    private final int color;

    public BoldLinkSpan(boolean bold, int color) {
        this.bold = bold;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setFakeBoldText(this.bold);
        paint.setColor(this.color);
        paint.setUnderlineText(false);
    }
}
