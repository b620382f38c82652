package app.ui;

// A second after a photo is laid out, shows the pinch to zoom hint for the fill or fit the preview chose.
public final class DelayedTask implements Runnable {
    public final PreviewTracker tracker;
    public final boolean aspectFill;

    public DelayedTask(PreviewTracker tracker, boolean aspectFill) {
        this.tracker = tracker;
        this.aspectFill = aspectFill;
    }

    @Override
    public void run() {
        this.tracker.pendingTask = null;
        if (this.tracker.pinchZoomNux != null) {
            this.tracker.pinchZoomNux.setAspectMode(this.aspectFill ? "aspect_fill" : "aspect_fit");
        }
    }
}
