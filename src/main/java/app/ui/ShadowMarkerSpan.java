package app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

// Marks text drawn with a drop shadow; a drawn background takes its place.
public final class ShadowMarkerSpan extends CharacterStyle {
    public final float radius;
    public final float dy;
    public final int color;

    public ShadowMarkerSpan(float radius, float dy, int color) {
        this.radius = radius;
        this.dy = dy;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShadowLayer(this.radius, 0.0f, this.dy, this.color);
    }
}
