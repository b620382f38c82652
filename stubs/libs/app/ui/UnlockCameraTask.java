// Stand-in for a task of the camera engine (the optic library, not served): on the camera thread, it lets the core's device camera go (its callback hears so).
package app.ui;

import java.util.concurrent.Callable;

public final class UnlockCameraTask implements Callable<Object> {
    public final OpticCore core;
    public final CameraCallback callback;

    public UnlockCameraTask(OpticCore core, CameraCallback callback) {
        this.core = core;
        this.callback = callback;
    }

    @Override
    public Object call() {
        OpticCore core = this.core;
        core.ready = false;
        core.prepared = false;
        core.previewing = false;
        core.exposureLocked = false;
        return null;
    }
}
