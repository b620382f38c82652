package app.ui;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

// Draws the text it covers at one text size, in pixels.
public final class ScaleSpan extends MetricAffectingSpan {
    public final float textSize;

    public ScaleSpan(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public final void updateDrawState(TextPaint paint) {
        paint.setTextSize(this.textSize);
    }

    @Override
    public final void updateMeasureState(TextPaint paint) {
        paint.setTextSize(this.textSize);
    }
}
