package app.ui;

// One layer of a layered brush: its shader brush, drawn at an intensity (1 in full).
public final class NeonLayer extends RenderEffect {
    public final ShaderEffect effect;
    public float intensity = 1f;

    public NeonLayer(ShaderEffect effect) {
        super(effect.getName());
        this.effect = effect;
    }

    // The layer's brush draws at the layer's intensity: its colour's alpha is scaled by it.
    public static void applyIntensity(NeonLayer layer) {
        layer.setColor(layer.colour);
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
        int alpha = Math.round((color >>> 24) * this.intensity);
        this.effect.setColor((alpha << 24) | (color & 0xffffff));
    }

    @Override
    public void setScale(float scale) {
        super.setScale(scale);
        this.effect.setScale(scale);
    }

    @Override
    public void setAlphaThreshold(int alphaThreshold) {
        super.setAlphaThreshold(alphaThreshold);
        this.effect.setAlphaThreshold(alphaThreshold);
    }

    @Override
    public void prepare(GlContext context) {
        this.effect.prepare(context);
    }

    @Override
    public float getStrokeWidth() {
        return this.effect.getStrokeWidth();
    }

    @Override
    public float getBrushSize() {
        return this.effect.getBrushSize();
    }

    @Override
    public float getSpacing() {
        return this.effect.getSpacing();
    }

    @Override
    public boolean isAnimated() {
        return this.effect.isAnimated();
    }
}
