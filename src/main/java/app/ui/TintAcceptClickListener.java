package app.ui;

import android.view.View;

// The tint strength slider's Done: the strengths stay, and the colour picker comes back with the tool's buttons.
public final class TintAcceptClickListener implements View.OnClickListener {
    private final TintAdjustController controller;

    public TintAcceptClickListener(TintAdjustController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        this.controller.shadowStrengthSnapshot = this.controller.shadowStrength;
        this.controller.highlightStrengthSnapshot = this.controller.highlightStrength;
        closeStrength(this.controller);
    }

    // Back from the strength slider to the colour picker.
    static void closeStrength(TintAdjustController c) {
        c.springAnimator.setEndValue(0.0d);
        c.strengthSlider.setVisibility(View.INVISIBLE);
        c.primaryTintView.bringToFront();
        c.secondaryButtons.setVisibility(View.GONE);
        c.primaryButtons.setVisibility(View.VISIBLE);
    }
}
