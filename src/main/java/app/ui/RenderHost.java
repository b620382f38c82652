// Stand-in for the camera effect engine's render host: its pipeline keeps the request applied to each surface instead of rendering it.
package app.ui;

import java.util.HashMap;
import java.util.Map;

public class RenderHost {
    public final Pipeline pipeline = new Pipeline();
    public Object surface;

    public static class Pipeline {
        public final Map applied = new HashMap();

        public void applyEffect(Object surface, EffectRenderRequest request, EffectRenderContext context) {
            this.applied.put(surface, request);
        }
    }
}
