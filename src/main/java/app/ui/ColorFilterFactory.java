/*
 * Every method returns a new PorterDuffColorFilter in SRC_ATOP mode, which draws the color only
 * where the glyph already has pixels and keeps the glyph's alpha; forColor, fromColor and
 * createColorFilter all delegate to create.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Makes the color filters that tint glyphs and banners. */
public final class ColorFilterFactory {

    private ColorFilterFactory() {
    }

    public static PorterDuffColorFilter create(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public static PorterDuffColorFilter forColor(int color) {
        return create(color);
    }

    public static PorterDuffColorFilter fromColor(int color) {
        return create(color);
    }

    public static PorterDuffColorFilter createColorFilter(int color) {
        return create(color);
    }
}
