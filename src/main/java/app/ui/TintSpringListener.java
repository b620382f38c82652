package app.ui;

// Fades between the tint tool's colour picker (the spring at 0) and its strength slider (at 1).
public final class TintSpringListener implements SpringListener {
    private final TintAdjustController controller;

    public TintSpringListener(TintAdjustController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        if (this.controller.primaryTintView == null) {
            return;
        }
        float value = (float) spring.getCurrentValue();
        this.controller.primaryTintView.setAlpha(1.0f - value);
        this.controller.strengthSlider.setAlpha(value);
    }
}
