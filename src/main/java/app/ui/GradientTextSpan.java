/*
 * Tints the text it is attached to. A single colour is set as the plain paint colour. Several
 * colours become a horizontal linear gradient stretched across the measured width of the stored
 * text.
 */
package app.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

// Draws text in a horizontal colour gradient that spans the whole text it was made for, at the paint's size.
public final class GradientTextSpan extends CharacterStyle implements UpdateAppearance {
    private final int[] colors;
    private final float[] positions;
    private final CharSequence text;

    public GradientTextSpan(int[] colors, float[] positions, CharSequence text) {
        this.colors = colors;
        this.positions = positions;
        this.text = text;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (this.colors.length == 1) {
            paint.setColor(this.colors[0]);
            return;
        }
        // This measures the whole stored text, not just the spanned range, and is at least 1 so an
        // empty text still gives the gradient a nonzero length.
        float width = Math.max(1f, paint.measureText(this.text, 0, this.text.length()));
        float[] stops = this.positions != null && this.positions.length == this.colors.length ? this.positions : null;
        paint.setShader(new LinearGradient(0, 0, width, 0, this.colors, stops, Shader.TileMode.CLAMP));
    }
}
