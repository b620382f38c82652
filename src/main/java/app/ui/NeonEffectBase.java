package app.ui;

// A brush drawn as layers, one over another (the neon's shadow, glow and bulb), that are prepared together.
public abstract class NeonEffectBase extends RenderEffect {
    public final RenderEffect[] layers;
    public int color;

    public NeonEffectBase(String name, RenderEffect[] layers) {
        super(name);
        this.layers = layers;
    }

    @Override
    public void prepare(GlContext context) {
        for (RenderEffect layer : this.layers) {
            layer.prepare(context);
        }
    }

    // The shadow layer blends with these options.
    public final void setShadowOptions(ShadowOptions options) {
        for (RenderEffect layer : this.layers) {
            if (layer instanceof NeonLayer && ((NeonLayer) layer).effect instanceof NeonShadowEffect) {
                ((NeonLayer) layer).effect.shadowOptions = options;
            }
        }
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
