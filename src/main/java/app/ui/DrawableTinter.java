/*
 * Hands each tint to ColorStateListHelper, except the shader form, which sets the gradient on the
 * ring's own paint.
 */
package app.ui;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

/** Tints drawables with a color or a gradient, and builds state selectors of tinted drawables. */
public final class DrawableTinter {

    private DrawableTinter() {
    }

    public static Drawable tint(Context context, Shader gradient, ShapeDrawable ring) {
        // The ring passed in is changed in place and returned, so every holder of that ring shows
        // the gradient.
        ring.getPaint().setShader(gradient);
        return ring;
    }

    public static Drawable tint(Context context, int drawableRes, int startColorRes, int endColorRes) {
        return ColorStateListHelper.createGradient(context, drawableRes, startColorRes, endColorRes);
    }

    /**
     * getTinted takes a color value, while getTintedWithColorRes takes a color resource id.
     */
    public static Drawable getTinted(Context context, int drawableRes, int color) {
        return ColorStateListHelper.getTintedDrawable(context, drawableRes, color);
    }

    public static Drawable getTintedWithColorRes(Context context, int drawableRes, int colorRes) {
        return ColorStateListHelper.getColorResTintedDrawable(context, drawableRes, colorRes);
    }

    public static Drawable createSelector(Context context, int[] drawableRes, int[] colorRes, int[][] states) {
        return ColorStateListHelper.createStateList(context, drawableRes, colorRes, states);
    }
}
