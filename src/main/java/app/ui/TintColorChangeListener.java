package app.ui;

import android.view.View;

import com.dalnera.creation.photo.edit.tint.IgTintColorPicker;

// The tint tool's colour picker: a picked colour tints the side being edited; the picked colour tapped again opens its
// strength slider, with the slider's Cancel and Done in place of the tool's, starting from the side's strength.
public final class TintColorChangeListener implements IgTintColorPicker.OnTintColorChangeListener {
    private final TintAdjustController controller;

    public TintColorChangeListener(TintAdjustController controller) {
        this.controller = controller;
    }

    @Override
    public void onTintColorChanged(int value) {
        TintAdjustController.setColor(this.controller, value);
        TintAdjustController.applyToFilter(this.controller);
    }

    @Override
    public void onTintColorTappedAgain(int value) {
        TintAdjustController c = this.controller;
        c.shadowStrengthSnapshot = c.shadowStrength;
        c.highlightStrengthSnapshot = c.highlightStrength;
        c.strengthSlider.setCurrentValue(c.editingShadows ? c.shadowStrength : c.highlightStrength);
        c.strengthSlider.setVisibility(View.VISIBLE);
        c.strengthSlider.bringToFront();
        c.primaryButtons.setVisibility(View.GONE);
        c.secondaryButtons.setVisibility(View.VISIBLE);
        c.springAnimator.setEndValue(1.0d);
    }
}
