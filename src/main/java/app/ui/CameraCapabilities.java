package app.ui;

// What the open camera can do: portrait effects, and whether they are ready, and format effects.
public final class CameraCapabilities {
    public boolean portrait;
    public boolean portraitReady;
    public boolean formatEffects;

    public final boolean supportsPortrait() {
        return this.portrait;
    }

    public final boolean isPortraitEffectReady() {
        return this.portrait && this.portraitReady;
    }

    public final boolean supportsFormatEffects() {
        return this.formatEffects;
    }
}
