// Stand-in for the camera effect engine's render request: an effect to apply to a captured media.
package app.ui;

public class EffectRenderRequest {
    public final Effect effect;
    public final Object source;
    public final MediaKind kind;

    public EffectRenderRequest(Effect effect, Object source, MediaKind kind) {
        this.effect = effect;
        this.source = source;
        this.kind = kind;
    }
}
