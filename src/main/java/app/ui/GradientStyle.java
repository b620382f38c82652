package app.ui;

import android.graphics.drawable.GradientDrawable;

// A background gradient a text format can put behind its text.
public final class GradientStyle {
    public final GradientDrawable.Orientation orientation;
    public final int[] colors;
    public final float alpha;

    public GradientStyle(GradientDrawable.Orientation orientation, int[] colors, float alpha) {
        this.orientation = orientation;
        this.colors = colors;
        this.alpha = alpha;
    }
}
