package app.ui;

import android.view.View;

/** Fades the tutorial overlay out as its exit spring goes from 0 to 1, and hides it once it is gone. */
public final class ExitSpringListener implements SpringListener {
    public final CoachMarkController controller;

    public ExitSpringListener(CoachMarkController controller) {
        this.controller = controller;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        this.controller.overlay.setAlpha(1.0f - (float) spring.getCurrentValue());
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        if (spring.getCurrentValue() == 1.0d) {
            this.controller.overlay.setVisibility(View.GONE);
        }
    }
}
