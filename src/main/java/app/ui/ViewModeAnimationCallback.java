package app.ui;

// Follows the view mode picker's settle spring: its value is the picker's progress.
public final class ViewModeAnimationCallback implements AnimationCallback, SpringListener {
    public final ViewModeController controller;

    public ViewModeAnimationCallback(ViewModeController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        this.controller.progress = (float) spring.getCurrentValue();
        this.controller.isSettled = spring.getCurrentValue() >= 1.0;
    }
}
