package app.ui;

import android.view.View;

import info.greensoft.igplus.R;

// Once the tint tool's view is laid out, it opens on the colour picker: the strength slider hidden, the spring at rest
// at the picker.
public final class TintLayoutRunnable implements Runnable {
    private final TintAdjustController controller;
    private final View view;

    public TintLayoutRunnable(TintAdjustController controller, View view) {
        this.controller = controller;
        this.view = view;
    }

    @Override
    public void run() {
        if (this.controller.springAnimator == null || this.controller.secondaryButtons.getVisibility() == View.VISIBLE) {
            return;
        }
        this.controller.springAnimator.setCurrentValue(0.0d);
        this.controller.primaryTintView.setAlpha(1.0f);
        this.view.findViewById(R.id.tint_slider_container).setVisibility(View.INVISIBLE);
    }
}
