// Stand-in for a task of the camera engine (the optic library, not served): on the camera thread, it lists the flash modes the device camera supports.
package app.ui;

import java.util.concurrent.Callable;

public final class SupportedFlashModesTask implements Callable<Object> {
    public final OpticCore core;

    public SupportedFlashModesTask(OpticCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        return java.util.Arrays.asList("off", "on", "torch");
    }
}
