// Stand-in for the camera effect engine's effect source: the effects it offers and the render requests it makes for them.
package app.ui;

import java.util.ArrayList;
import java.util.List;

public class EffectProvider {
    public final List effects = new ArrayList();

    public List getEffects() {
        return this.effects;
    }

    public EffectRenderRequest createRequest(Effect effect, EffectEngine engine, Object source, Object target, MediaKind kind, Object options) {
        return new EffectRenderRequest(effect, source, kind);
    }
}
