// Stand-in for a task of the legacy camera engine (the legacy optic library, not served): it locks the device camera's exposure.
package app.ui;

public final class LegacyLockExposureTask implements java.util.concurrent.Callable<Object> {
    public final CameraCore core;

    public LegacyLockExposureTask(CameraCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        CameraCore core = this.core;
        core.exposureLocked = true;
        return true;
    }
}
