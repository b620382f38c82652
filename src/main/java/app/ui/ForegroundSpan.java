package app.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

// Colours camera text with a style's colours, one colour plainly or several as a gradient across the line.
public final class ForegroundSpan extends CharacterStyle {
    public final int[] colors;

    public ForegroundSpan(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (this.colors.length == 1) {
            paint.setColor(this.colors[0]);
            return;
        }
        float width = Math.max(1.0f, paint.getTextSize() * 8.0f);
        paint.setShader(new LinearGradient(0.0f, 0.0f, width, 0.0f, this.colors, null, Shader.TileMode.MIRROR));
    }
}
