package app.ui;

// A brush shader's glow: where its soft edge starts and ends, as fractions of the stroke.
public final class GlowSettings {
    public final float inner;
    public final float outer;

    public GlowSettings(float inner, float outer) {
        this.inner = inner;
        this.outer = outer;
    }
}
