package app.ui;

// The neon brush's layer that draws the bright core of the stroke, with the glow settings all its layers share.
public final class NeonBulbEffect extends ShaderEffect {
    public NeonBulbEffect(String name, int vertexShaderRes, int fragmentShaderRes, int textureRes, GlowSettings glowSettings) {
        super(name, vertexShaderRes, fragmentShaderRes, textureRes);
        this.uniformInput = glowSettings;
    }
}
