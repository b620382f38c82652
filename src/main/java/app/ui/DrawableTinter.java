package app.ui;

import android.graphics.drawable.ShapeDrawable;

import android.graphics.LinearGradient;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

/** Tints drawables and fills them with gradients. */
public class DrawableTinter {

    public static Drawable tint(Activity p0, LinearGradient p1, ShapeDrawable p2) {
        return null;
    }

    public static Drawable createSelector(Context p0, int[] p1, int[] p2, int[][] p3) {
        return null;
    }

    public static Drawable getTinted(Object p0, Object p1, Object p2) {
        return null;
    }

    public static Object getTintedWithColorRes(Object p0, Object p1, Object p2) {
        return null;
    }
}
