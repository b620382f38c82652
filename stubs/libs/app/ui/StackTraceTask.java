// Stand-in for a task of the legacy camera engine (the legacy optic library, not served): it writes the stack of the call
// that asked for it to the log, with the core's state.
package app.ui;

import java.util.Arrays;

public final class StackTraceTask implements Runnable {
    public final CameraCore core;
    public final StackTraceElement[] stackTrace;

    public StackTraceTask(CameraCore core, StackTraceElement[] stackTrace) {
        this.core = core;
        this.stackTrace = stackTrace;
    }

    @Override
    public void run() {
        Logger.log("CameraCore", "open=" + this.core.isOpen() + " paused=" + this.core.isPausedState() + " at " + Arrays.toString(this.stackTrace));
    }
}
