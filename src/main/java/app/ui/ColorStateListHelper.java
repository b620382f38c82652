package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.Matrix;
import android.graphics.Rect;

public class ColorStateListHelper {

    public static int defaultColor;

    public static void computeMatrix(Rect p0, Rect p1, Matrix p2) {
    }

    public static Object applyGradient(Context p0, Drawable p1, int p2, int p3) {
        return null;
    }

    public static Drawable createTintedDrawable(Context p0, int[] p1, int[] p2, int[][] p3) {
        return null;
    }

    public static Object createStateList(Context p0, int[] p1, int[] p2, int[][] p3) {
        return null;
    }

    public static Drawable createGradientDrawable(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Drawable getTintedDrawable(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Drawable getColorResTintedDrawable(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Object createGradient(Object p0, Object p1, Object p2, Object p3) {
        return null;
    }

    public static Drawable createSelector(Object p0, Object p1, Object p2, Object p3, Object p4) {
        return null;
    }
}
