// Stand-in for the live renderer's overlay pass (the live renderer is not rebuilt): it draws nothing.
package app.ui;

public final class OverlayRenderer {
    public void draw(int textureId, float[] transform, boolean blur) {
    }

    public void release(boolean keepContext) {
    }
}
