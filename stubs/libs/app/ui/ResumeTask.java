// Stand-in for a task of the camera engine (the optic library, not served): on the camera thread, it starts the core's preview again.
package app.ui;

import java.util.concurrent.Callable;

public final class ResumeTask implements Callable<Object> {
    public final OpticCore core;

    public ResumeTask(OpticCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        OpticCore core = this.core;
        core.previewing = core.ready;
        return core.facing;
    }
}
