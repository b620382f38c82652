package app.ui;

/** Once the overlay is laid out, centres the poll editor in it (the keyboard's height moves it later). */
public final class PollingLayoutListener implements Runnable {
    private final PollingOverlayController controller;

    public PollingLayoutListener(PollingOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PollingOverlayController controller = this.controller;
        controller.container.setTranslationY((controller.overlayContainer.getHeight() - controller.container.getHeight()) / 2f);
    }
}
