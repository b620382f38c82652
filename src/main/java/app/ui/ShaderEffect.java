// Stand-in for the drawing engine's shader brush (the OpenGL stroke renderer is not rebuilt): it keeps its shader and texture resources and its settings.
package app.ui;

public class ShaderEffect extends RenderEffect {
    public int vertexShaderRes;
    public int fragmentShaderRes;
    public int textureRes;
    public BrushSettings brushSettings;
    public GlowSettings uniformInput;

    public ShaderEffect(String name, int vertexShaderRes, int fragmentShaderRes, int textureRes) {
        super(name);
        this.vertexShaderRes = vertexShaderRes;
        this.fragmentShaderRes = fragmentShaderRes;
        this.textureRes = textureRes;
    }

    @Override
    public float getStrokeWidth() {
        return 4;
    }

    @Override
    public float getBrushSize() {
        return 40;
    }

    @Override
    public float getSpacing() {
        return 10;
    }

    @Override
    public boolean isAnimated() {
        return false;
    }
}
