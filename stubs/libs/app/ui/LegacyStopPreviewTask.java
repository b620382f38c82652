// Stand-in for a task of the legacy camera engine (the legacy optic library, not served): it stops the legacy core's preview.
package app.ui;

public final class LegacyStopPreviewTask implements Runnable {
    public final CameraCore core;

    public LegacyStopPreviewTask(CameraCore core) {
        this.core = core;
    }

    @Override
    public void run() {
        CameraCore core = this.core;
        synchronized (core) {
            core.started = false;
            core.paused = false;
        }
    }
}
