package com.dalnera.common.util.gradient;

// The top and bottom colours of a background gradient taken from a picture.
public final class BackgroundGradientColors {
    public final int topColor;
    public final int bottomColor;

    public BackgroundGradientColors(int topColor, int bottomColor) {
        this.topColor = topColor;
        this.bottomColor = bottomColor;
    }
}
