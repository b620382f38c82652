package app.ui;

// The neon brush's layer that draws the shadow under the stroke, with the glow settings all its layers share.
public final class NeonShadowEffect extends ShaderEffect {
    public NeonShadowEffect(String name, int vertexShaderRes, int fragmentShaderRes, int textureRes, GlowSettings glowSettings) {
        super(name, vertexShaderRes, fragmentShaderRes, textureRes);
        this.uniformInput = glowSettings;
    }
}
