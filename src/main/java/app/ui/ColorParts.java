package app.ui;

import android.graphics.Color;

// A neon colour split into its layers: the glow in the colour itself, the bulb at its core lightened halfway to white.
public final class ColorParts {
    public final int glowColor;
    public final int bulbColor;

    public ColorParts(int color) {
        this.glowColor = color;
        this.bulbColor = Color.argb(Color.alpha(color), (Color.red(color) + 255) / 2, (Color.green(color) + 255) / 2, (Color.blue(color) + 255) / 2);
    }
}
