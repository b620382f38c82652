package app.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

// Sets a camera text format's own typeface on a run of text.
public final class ExpressiveTextStyleSpan extends MetricAffectingSpan {
    public final Typeface typeface;

    public ExpressiveTextStyleSpan(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(this.typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(this.typeface);
    }
}
