package app.ui;

import android.graphics.Paint;

// Whether the device's fonts can draw a character sequence (an emoji).
public final class GlyphSupport {
    private GlyphSupport() {
    }

    public static boolean hasGlyph(Paint paint, String text) {
        return paint.hasGlyph(text);
    }
}
