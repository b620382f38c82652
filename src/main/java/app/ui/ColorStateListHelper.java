/*
 * Produces drawables from resources: solid SRC_IN tints, diagonal gradient fills rendered into a
 * bitmap, and StateListDrawables whose states each carry a tinted drawable. Resource lookups go
 * through color and drawable, which resolve against the theme and mutate each drawable so tints
 * stay local. computeMatrix is a separate center-crop helper that maps one rect onto another.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

/** Builds tinted, gradient-filled and state-dependent drawables from resources. */
public final class ColorStateListHelper {
    /**
     * This holds the resource id of the platform white color, not a color value, so it must be
     * resolved before use.
     */
    public static final int defaultColor = android.R.color.white;

    private ColorStateListHelper() {
    }

    private static int color(Context context, int colorRes) {
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    private static Drawable drawable(Context context, int drawableRes) {
        // mutate keeps the color filter set later from spreading to other users of the same
        // resource.
        return context.getResources().getDrawable(drawableRes, context.getTheme()).mutate();
    }

    public static void computeMatrix(Rect source, Rect destination, Matrix matrix) {
        // Takes the larger of the two ratios so the source fully covers the destination and the
        // overflow is cropped. A 100x50 source into a 200x200 destination scales by 4 to 400x200.
        float scale = Math.max(destination.width() / (float) source.width(), destination.height() / (float) source.height());
        matrix.reset();
        matrix.setScale(scale, scale);
        // Centers the scaled source. In that example the x offset is left + (200 - 400) / 2, which
        // is left - 100, and the y offset is top + 0.
        matrix.postTranslate(destination.left + (destination.width() - source.width() * scale) / 2f,
                destination.top + (destination.height() - source.height() * scale) / 2f);
    }

    public static Drawable applyGradient(Context context, Drawable icon, int startColor, int endColor) {
        // A drawable without intrinsic size reports -1. The floor of 1 keeps createBitmap from
        // failing on zero or negative sizes and gives a 1x1 bitmap instead.
        int width = Math.max(1, icon.getIntrinsicWidth());
        int height = Math.max(1, icon.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The icon's bounds are saved and restored around drawing, so the caller's layout of the
        // icon is unchanged.
        Rect bounds = new Rect(icon.getBounds());
        icon.setBounds(0, 0, width, height);
        icon.draw(canvas);
        icon.setBounds(bounds);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The gradient runs from the bottom-left corner in startColor to the top-right corner in
        // endColor.
        paint.setShader(new LinearGradient(0, height, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        // SRC_IN keeps the gradient only where the icon drew pixels and uses the icon's alpha as a
        // mask, so the icon's shape is filled with the gradient.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawRect(new RectF(0, 0, width, height), paint);
        BitmapDrawable result = new BitmapDrawable(context.getResources(), bitmap);
        // Bounds are set to the bitmap size, so the result draws without the caller setting
        // bounds.
        result.setBounds(0, 0, width, height);
        return result;
    }

    public static Drawable createGradientDrawable(Context context, int drawableRes, int startColor, int endColor) {
        return applyGradient(context, drawable(context, drawableRes), startColor, endColor);
    }

    public static Drawable createGradient(Context context, int drawableRes, int startColorRes, int endColorRes) {
        return createGradientDrawable(context, drawableRes, color(context, startColorRes), color(context, endColorRes));
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int color) {
        Drawable drawable = drawable(context, drawableRes);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    public static Drawable getTintedDrawable(Context context, int drawableRes, int startColor, int endColor) {
        // This two-color overload renders a gradient fill through createGradientDrawable, not a
        // solid tint.
        return createGradientDrawable(context, drawableRes, startColor, endColor);
    }

    public static Drawable getColorResTintedDrawable(Context context, int drawableRes, int colorRes) {
        return getTintedDrawable(context, drawableRes, color(context, colorRes));
    }

    public static Drawable createTintedDrawable(Context context, int drawableRes, int colorRes) {
        return getColorResTintedDrawable(context, drawableRes, colorRes);
    }

    public static Drawable createTintedDrawable(Context context, int[] drawableRes, int[] colorRes, int[][] states) {
        return createStateList(context, drawableRes, colorRes, states);
    }

    public static Drawable createStateList(Context context, int[] drawableRes, int[] colorRes, int[][] states) {
        StateListDrawable list = new StateListDrawable();
        // The three arrays are read by the same index and drawableRes sets the count, so colorRes
        // and states must be at least as long or the loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < drawableRes.length; i++) {
            list.addState(states[i], getColorResTintedDrawable(context, drawableRes[i], colorRes[i]));
        }
        return list;
    }

    public static Drawable createSelector(Context context, int drawableRes, int colorRes, int pressedDrawableRes, int pressedColorRes) {
        StateListDrawable list = new StateListDrawable();
        // Pressed is added first because a StateListDrawable picks the first matching entry and
        // the empty state set matches every state; added the other way round, the pressed look
        // would never show.
        list.addState(new int[]{android.R.attr.state_pressed}, getColorResTintedDrawable(context, pressedDrawableRes, pressedColorRes));
        list.addState(new int[0], getColorResTintedDrawable(context, drawableRes, colorRes));
        return list;
    }
}
