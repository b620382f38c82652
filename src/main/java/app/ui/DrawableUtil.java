/*
 * Two thin calls into ColorStateListHelper. getTintedDrawable takes a color resource id, and
 * getGradientTinted passes its two colors on to build a gradient drawable.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/** Tinted and gradient-filled drawables from resources. */
public final class DrawableUtil {

    private DrawableUtil() {
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int colorRes) {
        return ColorStateListHelper.getColorResTintedDrawable(context, drawableRes, colorRes);
    }

    public static Drawable getGradientTinted(Context context, int drawableRes, int startColor, int endColor) {
        return ColorStateListHelper.createGradientDrawable(context, drawableRes, startColor, endColor);
    }
}
