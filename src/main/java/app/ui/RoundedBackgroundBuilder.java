package app.ui;

import android.view.View;

// Settings of a blurred, rounded background drawn behind a view from the views beneath it; build makes the BlurDrawable.
public final class RoundedBackgroundBuilder {
    public final View target;
    public final Object[] sources;
    public int backgroundColor;
    public int overlayColor;
    public int dimmingColor;
    public int color;
    public int cornerRadius;
    public int innerRadius;
    public int outerRadius;
    public int inset;
    public int baseInset;
    public int blurRadius = 15;
    public int downsampleFactor = 1;

    public RoundedBackgroundBuilder(View target, Object... sources) {
        this.target = target;
        this.sources = sources;
    }

    public BlurDrawable build() {
        return new BlurDrawable(this);
    }
}
