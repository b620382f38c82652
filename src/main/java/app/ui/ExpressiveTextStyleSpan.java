package app.ui;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.CharacterStyle;

// Draws a run of camera text in its format's own style (the neon glow): the style's colour, with its shadow round the text.
public final class ExpressiveTextStyleSpan extends CharacterStyle {
    public final TextStyle style;
    private final float shadowRadius;
    private final float shadowDistance;

    public ExpressiveTextStyleSpan(Context context, TextStyle style) {
        this.style = style;
        this.shadowRadius = style.shadow.getRadius(context);
        this.shadowDistance = context.getResources().getDimensionPixelSize(style.shadow.distanceRes);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setShader(null);
        paint.setColor(this.style.color);
        paint.setShadowLayer(this.shadowRadius, 0.0f, this.shadowDistance, this.style.shadow.flags);
    }
}
