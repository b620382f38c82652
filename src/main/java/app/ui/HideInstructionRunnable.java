package app.ui;

// Hides the camera effect's instruction text when its display time runs out.
public final class HideInstructionRunnable implements Runnable {
    public final EffectInstructionController controller;

    public HideInstructionRunnable(EffectInstructionController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.setVisible(true);
    }
}
