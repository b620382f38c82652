package app.ui;

import android.view.View;

// The tint strength slider's Cancel: the edited side's strength goes back to the one the slider opened with.
public final class TintCancelClickListener implements View.OnClickListener {
    private final TintAdjustController controller;

    public TintCancelClickListener(TintAdjustController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        TintAdjustController c = this.controller;
        TintAdjustController.setStrength(c, c.editingShadows ? c.shadowStrengthSnapshot : c.highlightStrengthSnapshot);
        TintAdjustController.applyToFilter(c);
        c.callback.requestRender();
        TintAcceptClickListener.closeStrength(c);
    }
}
