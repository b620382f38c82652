package app.ui;

import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.ImageView;

/** Tints an icon with the color a theme attribute names. */
public final class GlyphTinter {
    private GlyphTinter() {
    }

    public static void tint(Resources.Theme theme, ImageView view, int colorAttr) {
        TypedValue value = new TypedValue();
        if (theme.resolveAttribute(colorAttr, value, true)) {
            view.setColorFilter(ColorFilters.forColor(value.data));
        }
    }
}
