// Stand-in for the drawing engine's brush request (the GL brush factory is not rebuilt): a brush asked for by name, made as the pen, marker, neon, chalk or spray brush or a plain shader brush.
package app.ui;

public class RenderRequest {
    public final String name;
    public boolean preview;
    public EffectSpec spec;

    public RenderRequest(String name) {
        this.name = name;
    }

    public static RenderRequest create(String name) {
        return new RenderRequest(name);
    }

    public RenderEffect createEffect() {
        if ("Pen".equals(this.name)) {
            return new PenEffect();
        }
        if ("Marker".equals(this.name)) {
            return new MarkerEffect();
        }
        if ("Neon".equals(this.name)) {
            return new NeonEffect();
        }
        if (ChalkEffect.NAME.equals(this.name)) {
            return new ChalkEffect();
        }
        if (SprayEffect.NAME.equals(this.name)) {
            return new SprayEffect();
        }
        return new ShaderEffect(this.name, 0, 0, 0);
    }
}
