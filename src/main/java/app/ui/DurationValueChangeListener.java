package app.ui;

import android.widget.NumberPicker;

/** The duration picker's wheel: the length turned to is the one the button shows and done takes. */
public final class DurationValueChangeListener implements NumberPicker.OnValueChangeListener {
    public final DurationController controller;

    public DurationValueChangeListener(DurationController controller) {
        this.controller = controller;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldValue, int newValue) {
        this.controller.selectedDuration = newValue;
        DurationController.updateDurationText(this.controller);
    }
}
