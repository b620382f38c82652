package app.ui;

// Tells the home tray's controller the tray's scroll state when the tray's scroll helper snaps it.
public final class ReelTrayScrollCallback implements TrayScrollCallback {
    private final ReelTrayController controller;

    public ReelTrayScrollCallback(ReelTrayController controller) {
        this.controller = controller;
    }

    @Override
    public void onTrayScrolled(int firstVisiblePosition) {
        this.controller.onTrayScrollStateChanged(0);
    }
}
