package app.ui;

// A second after a video is laid out, shows the pinch to zoom hint for the fill or fit the preview chose.
public final class AspectRunnable implements Runnable {
    public final LayoutController layoutController;
    public final boolean fill;

    public AspectRunnable(LayoutController layoutController, boolean fill) {
        this.layoutController = layoutController;
        this.fill = fill;
    }

    @Override
    public void run() {
        this.layoutController.aspectRunnable = null;
        if (this.layoutController.pinchZoomNux != null) {
            this.layoutController.pinchZoomNux.setAspectMode(this.fill ? "aspect_fill" : "aspect_fit");
        }
    }
}
