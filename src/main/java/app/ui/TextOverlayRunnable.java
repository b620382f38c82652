package app.ui;

// Draws the text's background again once its lines have been laid out anew.
public final class TextOverlayRunnable implements Runnable {
    public final TextBackgroundController controller;

    public TextOverlayRunnable(TextBackgroundController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.applyBackground(false);
    }
}
