package app.ui;

// The neon brush's layer that draws the glow around the stroke, with the glow settings all its layers share.
public final class NeonGlowEffect extends ShaderEffect {
    public NeonGlowEffect(String name, int vertexShaderRes, int fragmentShaderRes, int textureRes, GlowSettings glowSettings) {
        super(name, vertexShaderRes, fragmentShaderRes, textureRes);
        this.uniformInput = glowSettings;
    }
}
