// Stand-in for the drawing engine's shader brush (the OpenGL stroke renderer is not rebuilt): it keeps its shader and texture resources and its settings, and loads its shader sources when prepared.
package app.ui;

import android.graphics.Bitmap;

public class ShaderEffect extends RenderEffect {
    public int vertexShaderRes;
    public int fragmentShaderRes;
    public int textureRes;
    public BrushSettings brushSettings;
    public GlowSettings uniformInput;
    // Shader sources given by a brush's spec, in place of the raw resources.
    public String vertexShaderSource;
    public String fragmentShaderSource;
    public Bitmap texture;
    public SizeSpec sizeSpec;
    public Object alphaSpec;
    public boolean fullQuality = true;
    public Object textureSpec;
    public ShadowOptions shadowOptions;
    public ShaderProgram program;

    public ShaderEffect(String name, Bitmap texture) {
        super(name);
        this.texture = texture;
    }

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

    @Override
    public void prepare(GlContext context) {
        if (this.program != null || context == null) {
            return;
        }
        String vertex = this.vertexShaderSource != null ? this.vertexShaderSource : ShaderLoader.read(context, this.vertexShaderRes);
        String fragment = this.fragmentShaderSource != null ? this.fragmentShaderSource : ShaderLoader.read(context, this.fragmentShaderRes);
        this.program = new ShaderProgram(vertex, fragment);
    }
}
