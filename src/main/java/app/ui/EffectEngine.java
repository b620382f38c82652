// Stand-in for the camera effect engine (the face effect renderer is not rebuilt): it holds the effect list, the captured media and the preview it renders into.
package app.ui;

public class EffectEngine {
    public static EffectProvider effectProvider;

    public Object mediaSource;
    public PreviewTarget previewTarget;
    public EffectRenderContext renderContext;

    // The preview surface an effect is shown on.
    public static class PreviewTarget {
        public RenderHost host;

        public PreviewTarget(RenderHost host) {
            this.host = host;
        }
    }
}
