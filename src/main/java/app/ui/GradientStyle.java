/*
 * Holds a gradient's direction, colours and alpha, plus an emphasis colour that, unlike the rest,
 * can change after construction.
 */
package app.ui;

import android.graphics.drawable.GradientDrawable;

// A background gradient a text format can put behind its text.
public final class GradientStyle {
    public final GradientDrawable.Orientation orientation;
    public final int[] colors;
    /**
     * DEFAULT runs top to bottom between two opaque black stops, with alpha 0.
     */
    public static final GradientStyle DEFAULT = new GradientStyle(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0xFF000000, 0xFF000000}, 0.0f);

    public final float alpha;
    public int emphasisColor = 0xFFFFFFFF;

    public GradientStyle(GradientDrawable.Orientation orientation, int[] colors, float alpha) {
        this.orientation = orientation;
        this.colors = colors;
        this.alpha = alpha;
    }
}
