package app.ui;

// Off the main thread: loads the face effects once, so the tray opens at once, and redraws their badges.
public final class PrewarmTask implements Runnable {
    public final FaceEffectController controller;

    public PrewarmTask(FaceEffectController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.effectsSource.getEffects();
        this.controller.badgesDirty = true;
        this.controller.refresh();
    }
}
