package app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

// The question sticker's tray label: bold, in the dark grey of the sticker's text.
public final class TrayLabelSpan extends CharacterStyle {
    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setFakeBoldText(true);
        paint.setColor(0xFF262626);
    }
}
