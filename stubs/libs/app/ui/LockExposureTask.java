// Stand-in for a task of the camera engine (the optic library, not served): on the camera thread, it locks the device camera's exposure.
package app.ui;

import java.util.concurrent.Callable;

public final class LockExposureTask implements Callable<Object> {
    public final OpticCore core;

    public LockExposureTask(OpticCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        OpticCore core = this.core;
        core.exposureLocked = true;
        return true;
    }
}
