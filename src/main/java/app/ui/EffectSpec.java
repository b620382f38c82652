package app.ui;

// What a brush is made of: its name, shader sources (null for the built-in point shaders), sizes, scattering, alpha,
// texture, glow and shadow.
public final class EffectSpec {
    public String name;
    public String vertexShader;
    public String fragmentShader;
    public SizeSpec sizeSpec = new SizeSpec();
    public BrushSettings brushSettings;
    public Object alphaSpec;
    public boolean alwaysFullQuality;
    public Object textureSpec;
    public GlowSettings glow;
    public ShadowSpec shadow;
}
