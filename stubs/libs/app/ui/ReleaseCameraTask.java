// Stand-in for a task of the legacy camera engine (the legacy optic library, not served): it lets the legacy core's device camera go.
package app.ui;

public final class ReleaseCameraTask implements java.util.concurrent.Callable<Object> {
    public final CameraCore core;

    public ReleaseCameraTask(CameraCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        CameraCore core = this.core;
        core.started = false;
        core.prepared = false;
        core.exposureLocked = false;
        return null;
    }
}
