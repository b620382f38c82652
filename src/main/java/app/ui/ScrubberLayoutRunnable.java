package app.ui;

// Once the scrubber is laid out, scrolls it so the snippet's current start sits under the focus box.
public final class ScrubberLayoutRunnable implements Runnable {
    public final ScrubberController controller;

    public ScrubberLayoutRunnable(ScrubberController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.refreshEqualizer();
        this.controller.scrollToMs(this.controller.positionMs);
    }
}
