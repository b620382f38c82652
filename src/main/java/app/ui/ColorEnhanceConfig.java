package app.ui;

// Which colour enhancement the camera puts on its preview: colour, and smoothing or sharpening per camera side.
public final class ColorEnhanceConfig {
    private static final ColorEnhanceConfig INSTANCE = new ColorEnhanceConfig();

    public boolean colorEnhance;
    public boolean frontSmoothing;
    public boolean frontSharpening;
    public boolean backSmoothing;
    public boolean backSharpening;

    public static ColorEnhanceConfig getInstance() {
        return INSTANCE;
    }

    public final boolean isSmoothingEnabled() {
        return this.frontSmoothing || this.backSmoothing;
    }

    public final boolean isSharpeningEnabled() {
        return this.frontSharpening || this.backSharpening;
    }
}
