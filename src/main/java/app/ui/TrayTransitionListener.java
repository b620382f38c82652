package app.ui;

// Run when a posted story has flown into the tray: the own avatar pops and its ring restyles.
public final class TrayTransitionListener implements Runnable {
    private final ReelTrayController controller;

    public TrayTransitionListener(ReelTrayController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        ReelTrayController.updateHeaderStyle(this.controller);
    }
}
