// Stand-in for the camera effect engine's render context (the GL state a render runs in).
package app.ui;

public class EffectRenderContext {
}
