package app.ui;

// Posted once the home tray rests: takes the tray back to its first reel.
public final class TrayScrollToTopRunnable implements Runnable {
    private final ReelTrayController controller;

    public TrayScrollToTopRunnable(ReelTrayController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.recyclerView.scrollToPosition(0);
    }
}
