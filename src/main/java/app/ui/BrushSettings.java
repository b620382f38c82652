package app.ui;

// How a shader brush scatters its stamps: opacity, jitter and spacing.
public final class BrushSettings {
    public final float opacity;
    public final float jitter;
    public final float spacing;

    public BrushSettings(float opacity, float jitter, float spacing) {
        this.opacity = opacity;
        this.jitter = jitter;
        this.spacing = spacing;
    }
}
