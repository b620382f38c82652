/*
 * Builds a new PorterDuffColorFilter in SRC_IN mode on each call, so a glyph is repainted in one
 * color and masked by its own alpha; forColor, fromColor, createFilter and createColorFilter all
 * delegate to create.
 */
package app.ui;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

/** Makes color filters that paint a glyph in one color. */
public final class ColorFilters {

    private ColorFilters() {
    }

    public static PorterDuffColorFilter create(int color) {
        // With SRC_IN the result alpha comes from both the color and the glyph, so a translucent
        // color also thins the glyph.
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
    }

    public static PorterDuffColorFilter forColor(int color) {
        return create(color);
    }

    public static PorterDuffColorFilter fromColor(int color) {
        return create(color);
    }

    public static PorterDuffColorFilter createFilter(int color) {
        return create(color);
    }

    public static PorterDuffColorFilter createColorFilter(int color) {
        return create(color);
    }
}
