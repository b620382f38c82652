// Stand-in for a task of the legacy camera engine (the legacy optic library, not served): it zooms the device camera to the
// given percent (the first value; the second is the focus point's height, which a plain camera ignores).
package app.ui;

public final class LegacyFocusAtTask implements Runnable {
    public final CameraCore core;
    public final float x;
    public final float y;

    public LegacyFocusAtTask(CameraCore core, float x, float y) {
        this.core = core;
        this.x = x;
        this.y = y;
    }

    @Override
    public void run() {
        this.core.zoom = (int) this.x;
    }
}
