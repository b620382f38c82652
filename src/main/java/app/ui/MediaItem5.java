// Stand-in for the camera effect engine's render request: an effect to apply to a captured media.
package app.ui;

public class MediaItem5 {
    public final Effect effect;
    public final Object source;
    public final MediaKind kind;

    public MediaItem5(Effect effect, Object source, MediaKind kind) {
        this.effect = effect;
        this.source = source;
        this.kind = kind;
    }
}
