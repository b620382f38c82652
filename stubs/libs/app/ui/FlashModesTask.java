// Stand-in for a task of the legacy camera engine (the legacy optic library, not served): it lists the flash modes the device camera supports.
package app.ui;

public final class FlashModesTask implements java.util.concurrent.Callable<Object> {
    public final CameraCore core;

    public FlashModesTask(CameraCore core) {
        this.core = core;
    }

    @Override
    public Object call() {
        return java.util.Arrays.asList("off", "on", "torch");
    }
}
