package app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

// Puts a solid colour behind a run of camera text.
public final class BackgroundSpan extends CharacterStyle {
    public final int color;

    public BackgroundSpan(int color) {
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.bgColor = this.color;
    }
}
