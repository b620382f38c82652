package app.ui;

// Builds a brush's shader uniforms from its request: the glow its spec gives, else the default soft edge.
public final class UniformFactory {
    public GlowSettings create(RenderRequest request) {
        return request.spec != null && request.spec.glow != null ? request.spec.glow : new GlowSettings(.1f, .8f);
    }
}
