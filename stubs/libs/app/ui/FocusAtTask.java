// Stand-in for a task of the camera engine (the optic library, not served): on the camera thread, it zooms the device camera to
// the given percent (the first value; the second is the focus point's height, which a plain camera ignores).
package app.ui;

import java.util.concurrent.Callable;

public final class FocusAtTask implements Callable<Object> {
    public final OpticCore core;
    public final float x;
    public final float y;

    public FocusAtTask(OpticCore core, float x, float y) {
        this.core = core;
        this.x = x;
        this.y = y;
    }

    @Override
    public Object call() {
        this.core.zoomPercent = this.x;
        return this.x;
    }
}
