/*
 * Thin wrappers over Resources.getDrawable. The one-argument form passes a null theme, so theme
 * attributes in the drawable are not resolved.
 */
package app.ui;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

// Loads a drawable resource with or without a theme.
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(Resources resources, int resId) {
        return getDrawable(resources, resId, null);
    }

    public static Drawable getDrawable(Resources resources, int resId, Resources.Theme theme) {
        return resources.getDrawable(resId, theme);
    }
}
