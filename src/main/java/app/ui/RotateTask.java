package app.ui;

// Moves a gradient banner on to its next item.
public final class RotateTask implements Runnable {
    public final GradientBannerController controller;

    public RotateTask(GradientBannerController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.currentIndex++;
        GradientBannerController.refresh(this.controller);
    }
}
