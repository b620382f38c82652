package app.ui;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

// Draws camera text as an outline of the given width.
public final class StrokeSpan extends CharacterStyle {
    public final float width;

    public StrokeSpan(float width) {
        this.width = width;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.width);
    }
}
