package app.ui;

// Hides the camera effect's attribution when its display time runs out.
public final class HideTask implements Runnable {
    public final HintController controller;

    public HideTask(HintController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.dismiss(true);
    }
}
