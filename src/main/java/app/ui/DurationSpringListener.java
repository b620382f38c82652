package app.ui;

/** The duration picker's spring: the picker fades in as it opens and is gone once closed. */
public final class DurationSpringListener implements SpringListener {
    public final DurationController controller;

    public DurationSpringListener(DurationController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        if (this.controller.pickerView != null) {
            float value = (float) spring.getCurrentValue();
            this.controller.pickerView.setAlpha(value);
            this.controller.pickerView.setVisibility(value > 0f ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
