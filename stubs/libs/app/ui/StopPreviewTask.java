// Stand-in for a task of the camera engine (the optic library, not served): on the camera thread, it stops the core's preview.
package app.ui;

import java.util.concurrent.Callable;

public final class StopPreviewTask implements Callable<Object> {
    public final OpticCore core;

    public StopPreviewTask(OpticCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        OpticCore core = this.core;
        core.previewing = false;
        return null;
    }
}
